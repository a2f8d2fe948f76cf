/*
 * Sends checkout-related requests to the server: marking cart items for checkout, reading a
 * checkout and the purchase info, changing purchase info, asking for a freight cost, and
 * submitting the order. Each public method returns at once and does its work as a task on the
 * application's shared executor. The task builds a header from a request action and the user
 * token, then makes a blocking call through the default API service. It checks the outcome in
 * three steps: HTTP status 200, a body present, and a body code that maps to SUCCESS. The data
 * goes to the callback's success method, and every failure goes to its failure method, both called
 * on the worker thread.
 */
package com.valvatec.model.viewer.data;

import com.google.gson.Gson;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.CheckoutInfoBean;
import com.valvatec.model.viewer.data.bean.PurchaseInfoBean;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Holds no state apart from the shared instance, so every call depends only on its arguments and
 * the server.
 */
public class CheckoutRepository {

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static CheckoutRepository instance;

    private CheckoutRepository() {

    }

    /**
     * Returns the shared instance, creating it the first time it is needed.
     */
    public static CheckoutRepository getInstance() {
        if (instance == null) {
            instance = new CheckoutRepository();
        }
        return instance;
    }

    /**
     * Sends the ids of the cart items to check out and passes the string data the server returns
     * to onSuccess. The callback runs later on a worker thread, never before this method returns.
     */
    public void setCheckoutList(
            final String userToken, final List<Long> cartItemIdList, final TaskExecCallback<String, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.SET_CHECKOUT_LIST, userToken);
                // Gson turns the id list into a JSON array string, e.g. ids 3 and 7 become
                // "[3,7]", which is sent as the request body argument.
                Gson gson = new Gson();
                Call<CommonResponse<String>> call = ApiServiceFactory.getDefaultService().
                        postSetCheckoutList(header, gson.toJson(cartItemIdList));
                try {
                    // execute() blocks until the server answers, which is why the whole request
                    // runs inside the executor task and not on the caller's thread.
                    retrofit2.Response<CommonResponse<String>> response = call.execute();
                    int responseCode = response.code();
                    // Any status other than 200, including other 2xx codes such as 204, is
                    // reported as a network-state error. The message carries the code and the
                    // reason phrase, e.g. "responseCode = 500, Internal Server Error".
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    // A 200 response with no converted body is also reported as a network-state
                    // error, so the code check below never dereferences null.
                    CommonResponse<String> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "query user info responseBody == null");
                    }
                    // The server's own status code is mapped to ErrorCode. Anything other than
                    // SUCCESS becomes an AppException carrying that code, so the caller sees the
                    // server's reason and not a generic network error.
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    // data is passed on without a null check; a successful response with no data
                    // reaches onSuccess as null.
                    callback.onSuccess(responseBody.data);
                } catch (IOException e) {
                    // Connection and read failures are wrapped as a network-state error with the
                    // exception's message, so the failure callback always receives an
                    // AppException.
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException ex) {
                    // Errors thrown by the status, body and code checks above arrive here
                    // unchanged.
                    callback.onFailed(ex);
                }
            }
        });
    }

    /**
     * Fetches the checkout named by checkoutId. The bean goes to onDataLoaded and any error to
     * onDataNotAvailable, using the same three checks as setCheckoutList.
     */
    public void loadCheckoutInfo(
            final String userToken, final String checkoutId, final DataLoadCallback<CheckoutInfoBean, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.CHECKOUT_INFO, userToken);
                Call<CommonResponse<CheckoutInfoBean>> call = ApiServiceFactory.getDefaultService().getCheckoutInfo(
                        header, checkoutId
                );

                try {
                    retrofit2.Response<CommonResponse<CheckoutInfoBean>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<CheckoutInfoBean> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "query user info responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    callback.onDataLoaded(responseBody.data);
                } catch (IOException e) {
                    callback.onDataNotAvailable(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException ex) {
                    callback.onDataNotAvailable(ex);
                }
            }
        });
    }

    /**
     * Takes no id; the request carries only the header built from the token and the PURCHASE_INFO
     * action.
     */
    public void loadPurchaseInfo(final String userToken,
                           final DataLoadCallback<PurchaseInfoBean, AppException> callback) {

        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.PURCHASE_INFO, userToken);
                Call<CommonResponse<PurchaseInfoBean>> call = ApiServiceFactory.getDefaultService().getPurchaseInfo(header);

                try {
                    retrofit2.Response<CommonResponse<PurchaseInfoBean>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<PurchaseInfoBean> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "query user info responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    callback.onDataLoaded(responseBody.data);
                } catch (IOException e) {
                    callback.onDataNotAvailable(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException ex) {
                    callback.onDataNotAvailable(ex);
                }
            }
        });
    }

    /**
     * Sends the fields of purchaseInfo and passes the bean the server returns to onSuccess. That
     * returned bean is a separate result, not the object passed in.
     */
    public void modifyPurchaseInfo(
            final String userToken, final PurchaseInfoBean purchaseInfo, final TaskExecCallback<PurchaseInfoBean, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.MODIFY_PURCHASE_INFO, userToken);
                // The field map is built when the task runs on the worker thread, so changes made
                // to purchaseInfo after this method returns, but before the task starts, are
                // included in the request.
                Map<String, Object> bodyMap = purchaseInfo.buildFieldMap();
                Call<CommonResponse<PurchaseInfoBean>> call =
                        ApiServiceFactory.getDefaultService().postModifyPurchaseInfo(header, bodyMap);

                try {
                    retrofit2.Response<CommonResponse<PurchaseInfoBean>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<PurchaseInfoBean> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "modify user address responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    callback.onSuccess(responseBody.data);
                } catch (IOException e) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException ex) {
                    callback.onFailed(ex);
                }
            }
        });
    }

    /**
     * Asks the server for the freight cost of keyId delivered to regionCode. The boxed Float
     * result reaches onDataLoaded as-is and can be null if the response carries no data.
     */
    public void getFreightCost(
            final String userToken, final String keyId, final String regionCode,
            final DataLoadCallback<Float, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.GET_FREIGHT, userToken);
                Call<CommonResponse<Float>> call = ApiServiceFactory.getDefaultService().
                        getFreightCost(header, keyId, regionCode);

                try {
                    retrofit2.Response<CommonResponse<Float>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<Float> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "query user info responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    callback.onDataLoaded(responseBody.data);
                } catch (IOException e) {
                    callback.onDataNotAvailable(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException ex) {
                    callback.onDataNotAvailable(ex);
                }
            }
        });
    }

    /**
     * Submits the order. The request combines keyId with the chosen delivery address, region,
     * invoice template, invoice address and a free-text comment, and the server's string data goes
     * to onSuccess.
     */
    public void submitCheckout(
            final String userToken, final String keyId, final long userAddressId, final String regionCode,
            final long userInvoiceId, final long invoiceAddressId, final String userComment,
            final TaskExecCallback<String, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.SUBMIT_CHECKOUT, userToken);
                // The keys must match the server's field names exactly, e.g. keyID, userAddrID,
                // invTmplID and invAddrID. The long ids are stored boxed as Long values in the
                // map.
                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("keyID", keyId);
                bodyMap.put("userAddrID", userAddressId);
                bodyMap.put("regionCode", regionCode);
                bodyMap.put("invTmplID", userInvoiceId);
                bodyMap.put("invAddrID", invoiceAddressId);
                bodyMap.put("userComment", userComment);

                Call<CommonResponse<String>> call = ApiServiceFactory.getDefaultService().
                        postSubmitCheckout(header, bodyMap);

                try {
                    retrofit2.Response<CommonResponse<String>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }
                    CommonResponse<String> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "submit checkout responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    callback.onSuccess(responseBody.data);
                } catch (IOException e) {
                    // As in the other methods, I/O failures become a network-state AppException,
                    // so callers handle a single error type.
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException ex) {
                    callback.onFailed(ex);
                }
            }
        });
    }
}
