/*
 * Reads and changes the user's invoice address list on the server and keeps the latest list in
 * memory, tied to the user token. A load can be answered from that cache; otherwise it is fetched
 * on the application's shared executor. Every successful load, add, modify or delete stores the
 * list from the response as the new cache, since each of these endpoints responds with a list.
 * Each request uses the same checks: HTTP status 200, a body present, and a body code equal to
 * SUCCESS. Worker-thread callbacks and caller-thread reads share the token and list, so both are
 * accessed under the instance lock.
 */
package com.valvatec.model.viewer.data;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class InvoiceAddressRepository {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to threads that skip the lock.
     */
    private static volatile InvoiceAddressRepository instance;

    /**
     * The token the cached list belongs to; a load for any other token treats the cache as empty.
     */
    private String cachedUserToken;
    /**
     * Null until the first successful response. A successful response with null data also leaves a
     * miss, because loads treat a null list as absent.
     */
    private List<InvoiceAddressBean> cachedList;

    // 定义私有构造函数
    private InvoiceAddressRepository() {

    }

    /**
     * The unlocked check avoids taking the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static InvoiceAddressRepository getInstance() {
        if (instance == null) {
            synchronized (InvoiceAddressRepository.class) {
                if (instance == null) {
                    instance = new InvoiceAddressRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Token and list are stored together under the repository's lock, and read together under it.
     * The list is held by reference, so callers mutating it also change the cache.
     */
    private synchronized void saveCache(String userToken, List<InvoiceAddressBean> list) {
        cachedUserToken = userToken;
        cachedList = list;
    }

    /**
     * With forceServerLoad false and a cached list for this exact token, the callback runs at once
     * on the caller's thread and no request is made. Otherwise, for example after a token change
     * or when a load is forced, the list is fetched and the cache is replaced.
     */
    public void loadInvoiceAddressList(
            final String userToken, boolean forceServerLoad,
            final DataLoadCallback<List<InvoiceAddressBean>, AppException> callback) {

        if (!forceServerLoad) {
            // The list is read with its token under the lock into a local, so the null check and
            // the delivery use the same reference, even if a worker thread replaces it in between.
            List<InvoiceAddressBean> list;
            synchronized (this) {
                // equals is called on userToken, so an unforced load needs a non-null token; a
                // null cachedUserToken simply gives a miss.
                list = userToken.equals(cachedUserToken) ? cachedList : null;
            }
            if (list != null) {
                callback.onDataLoaded(list);
                return;
            }
        }

        // Reached on forced loads and on cache misses.
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.INVOICE_ADDRESS_LIST, userToken);
                Call<CommonResponse<List<InvoiceAddressBean>>> call =
                        ApiServiceFactory.getDefaultService().getInvoiceAddressList(header);

                try {
                    retrofit2.Response<CommonResponse<List<InvoiceAddressBean>>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<List<InvoiceAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "query invoice address responseBody == null");
                    }

                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }

                    // The cache is written before the callback runs, so a load started from inside
                    // the callback for the same token already hits it.
                    saveCache(userToken, responseBody.data);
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
     * Posts the fields of the new address and receives the resulting list. That list replaces the
     * cache and is passed to onSuccess.
     */
    public void addInvoiceAddress(
            final String userToken, final InvoiceAddressBean addressBean,
            final TaskExecCallback<List<InvoiceAddressBean>, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.ADD_INVOICE_ADDRESS, userToken);
                Map<String, Object> bodyMap = addressBean.buildFieldMap();
                Call<CommonResponse<List<InvoiceAddressBean>>> call =
                        ApiServiceFactory.getDefaultService().postAddInvoiceAddress(header, bodyMap);
                try {
                    retrofit2.Response<CommonResponse<List<InvoiceAddressBean>>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }
                    CommonResponse<List<InvoiceAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "add invoice address responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    // Stored under the caller's token, so the next unforced load for that token
                    // returns this list without a request.
                    saveCache(userToken, responseBody.data);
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
     * Follows the same flow as addInvoiceAddress, but through the modify action and endpoint.
     */
    public void modifyInvoiceAddress(
            final String userToken, final InvoiceAddressBean addressBean,
            final TaskExecCallback<List<InvoiceAddressBean>, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.MODIFY_INVOICE_ADDRESS, userToken);
                Map<String, Object> bodyMap = addressBean.buildFieldMap();
                Call<CommonResponse<List<InvoiceAddressBean>>> call =
                        ApiServiceFactory.getDefaultService().postModifyInvoiceAddress(header, bodyMap);
                try {
                    retrofit2.Response<CommonResponse<List<InvoiceAddressBean>>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<List<InvoiceAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "modify invoice address responseBody == null");
                    }

                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    saveCache(userToken, responseBody.data);
                    callback.onSuccess(responseBody.data);
                } catch (IOException e) {
                    // A failed request never reaches saveCache, so the cache keeps its previous
                    // token and list.
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException ex) {
                    callback.onFailed(ex);
                }
            }
        });
    }

    /**
     * Sends only the address id; the list returned after the delete replaces the cache.
     */
    public void deleteInvoiceAddress(
            final String userToken, final long addressId,
            final TaskExecCallback<List<InvoiceAddressBean>, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.DEL_INVOICE_ADDRESS, userToken);
                Call<CommonResponse<List<InvoiceAddressBean>>> call =
                        ApiServiceFactory.getDefaultService().postDeleteInvoiceAddress(header, addressId);
                try {
                    retrofit2.Response<CommonResponse<List<InvoiceAddressBean>>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<List<InvoiceAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "delete invoice address responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    // Caching the returned list keeps unforced loads consistent with the delete
                    // without another fetch.
                    saveCache(userToken, responseBody.data);
                    callback.onSuccess(responseBody.data);
                } catch (IOException e) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException ex) {
                    callback.onFailed(ex);
                }
            }
        });

    }
}
