/*
 * Loads single orders and order lists and sends order state changes through the Retrofit service,
 * without caching anything, so every call makes a new request. Each method runs a blocking call on
 * the application executor, with headers built from a request action and the token. A non-200
 * status, a null body or a result code other than SUCCESS is turned into an AppException for the
 * failure callback. Otherwise the reply's data goes straight to the success callback on the
 * executor thread.
 */
package com.valvatec.model.viewer.data;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.data.bean.OrderListResult;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no state besides its own instance, so calls for different users or orders do not affect
 * one another.
 */
public class UserOrderRepository {

    /**
     * Set on the first getInstance call and reused after that.
     */
    private static UserOrderRepository instance;

    public static UserOrderRepository getInstance() {
        if (instance == null) {
            instance = new UserOrderRepository();
        }
        return instance;
    }

    private UserOrderRepository() {
    }

    /**
     * Fetches one order by orderNo. The value passed to onDataLoaded is the reply's data field as
     * it is, and can be null if the reply had none.
     */
    public void loadOrderInfo(String userToken,
                              String orderNo,
                              DataLoadCallback<OrderInfoBean, AppException> callback) {
        // The caller returns at once, and both callback methods run on an executor thread.
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.ORDER_INFO, userToken);
                Call<CommonResponse<OrderInfoBean>> call = ApiServiceFactory.getDefaultService().getOrderInfo(
                        headers, orderNo);

                try {
                    // execute() blocks the worker thread. Transport failures surface as
                    // IOException and are wrapped in the first catch.
                    Response<CommonResponse<OrderInfoBean>> response = call.execute();
                    int networkCode = response.code();
                    // For example, a 502 reply turns into NETWORK_STATE_EXCEPTION with
                    // "responseCode = 502, " and the status text.
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " +
                                networkCode + ", " + response.message());
                    }
                    com.valvatec.model.viewer.data.response.CommonResponse<OrderInfoBean> responseBody = response.body();
                    // Checked even after a 200, since a reply can arrive without a parsed body.
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "load user order list responseBody == null");
                    }
                    // Server result code, separate from the HTTP status. A non-SUCCESS code is
                    // thrown as that code.
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    callback.onDataLoaded(responseBody.data);
                } catch (IOException e) {
                    // Only IOException and AppException are caught, so other exceptions in the
                    // block leave the callback uncalled.
                    callback.onDataNotAvailable(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    callback.onDataNotAvailable(e);
                }
            }
        });
    }

    /**
     * filterStr, startIndex and pageSize go to getOrderList unchanged, with no range or null check
     * made here. The result object is delivered as the reply gives it.
     */
    public void loadOrderList(String userToken,
                              String filterStr,
                              int startIndex,
                              int pageSize,
                              DataLoadCallback<OrderListResult, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.ORDER_LIST, userToken);
                Call<CommonResponse<OrderListResult>> call = ApiServiceFactory.getDefaultService().getOrderList(
                        headers, filterStr, startIndex, pageSize);

                try {
                    // Same blocking call and status check as loadOrderInfo, so a failure at any
                    // step ends in onDataNotAvailable.
                    Response<CommonResponse<OrderListResult>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " +
                                networkCode + ", " + response.message());
                    }
                    com.valvatec.model.viewer.data.response.CommonResponse<OrderListResult> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "load user order list responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    callback.onDataLoaded(responseBody.data);
                } catch (IOException e) {
                    callback.onDataNotAvailable(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    callback.onDataNotAvailable(e);
                }
            }
        });
    }

    /**
     * Nothing is cached, so a list loaded earlier is not updated here. Reloading it is how the
     * change shows up in a list.
     */
    public void cancelOrder(String userToken,
                            String orderNo,
                            TaskExecCallback<OrderInfoBean, AppException> execCallback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.CANCEL_ORDER, userToken);
                Call<CommonResponse<OrderInfoBean>> call = ApiServiceFactory.getDefaultService().postCancelOrder(
                        headers, orderNo);

                try {
                    Response<CommonResponse<OrderInfoBean>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " +
                                networkCode + ", " + response.message());
                    }
                    com.valvatec.model.viewer.data.response.CommonResponse<OrderInfoBean> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "cancel order responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    // Success hands back the order carried in the reply rather than fetching it
                    // again.
                    execCallback.onSuccess(responseBody.data);
                } catch (IOException e) {
                    execCallback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    execCallback.onFailed(e);
                }
            }
        });
    }

    /**
     * Same request and error handling as cancelOrder, but with the CONFIRM_RECEIPT action. On
     * success the reply's order is passed to onSuccess.
     */
    public void confirmReceipt(String userToken,
                               String orderNo,
                               TaskExecCallback<OrderInfoBean, AppException> execCallback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.CONFIRM_RECEIPT, userToken);
                Call<CommonResponse<OrderInfoBean>> call = ApiServiceFactory.getDefaultService().postConfirmReceipt(
                        headers, orderNo);

                try {
                    Response<CommonResponse<OrderInfoBean>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " +
                                networkCode + ", " + response.message());
                    }
                    com.valvatec.model.viewer.data.response.CommonResponse<OrderInfoBean> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "confirm receipt responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    execCallback.onSuccess(responseBody.data);
                } catch (IOException e) {
                    // A transport failure becomes NETWORK_STATE_EXCEPTION carrying the IOException
                    // message, which may be null.
                    execCallback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    execCallback.onFailed(e);
                }
            }
        });
    }
}
