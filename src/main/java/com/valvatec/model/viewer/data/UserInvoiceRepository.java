/*
 * Fetches and edits a user's invoice entries through the Retrofit service, keeping the latest list
 * in memory keyed by the token it was fetched for. Every operation runs a blocking call on the
 * application executor, with headers built from a request action and the token. Non-200 statuses,
 * a null body and result codes other than SUCCESS all become an AppException passed to the failure
 * callback. On success, the returned list is stored as the new cache before it is reported. A
 * non-forced load for the cached token is answered at once on the caller's thread.
 */
package com.valvatec.model.viewer.data;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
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
import retrofit2.Response;

/**
 * Only one cache entry exists at a time. Loading for token B after token A replaces A's list, so
 * the next load for A fetches again.
 */
public class UserInvoiceRepository {

    /**
     * volatile keeps the double-checked getInstance from handing out a reference before the
     * constructor's writes are visible to other threads.
     */
    private volatile static UserInvoiceRepository instance;
    /**
     * Compared with equals in loadUserInvoiceList. It stays null until a request succeeds, so the
     * first load always goes to the network.
     */
    private String cachedUserToken;
    /**
     * Holds the exact list object passed to callbacks. A null here, for example from a reply with
     * no data, counts as a miss.
     */
    private List<UserInvoiceBean> cachedList;

    /**
     * Unlocked check first, locked recheck second, so concurrent first calls still build only one
     * instance.
     */
    public static UserInvoiceRepository getInstance() {
        if (instance == null) {
            synchronized (UserInvoiceRepository.class) {
                if (instance == null) {
                    instance = new UserInvoiceRepository();
                }
            }
        }
        return instance;
    }

    private UserInvoiceRepository() {
    }

    /**
     * The two fields are written together under the repository's lock, and read together under it.
     */
    private synchronized void saveCache(String token, List<UserInvoiceBean> list) {
        this.cachedUserToken = token;
        this.cachedList = list;
    }

    /**
     * userToken must not be null, since equals is called on it. A forced load skips the cache but
     * still overwrites it on success. A failed load leaves the cache unchanged.
     */
    public void loadUserInvoiceList(String userToken,
                                    boolean forceUpdate,
                                    DataLoadCallback<List<UserInvoiceBean>, AppException> loadCallback) {
        // Serve the cached list for the same user unless a refresh is forced
        List<UserInvoiceBean> cached;
        // Token and list are taken as a pair under the lock that saveCache uses. The lock is
        // released before the request starts, so parallel misses each issue their own request.
        synchronized (this) {
            cached = userToken.equals(cachedUserToken) ? cachedList : null;
        }
        if (!forceUpdate && cached != null) {
            loadCallback.onDataLoaded(cached);
            return;
        }

        // From here on, the work and both callback methods run on an executor thread while the
        // caller has already returned.
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.INV_TMPL_LIST, userToken);
                Call<CommonResponse<List<UserInvoiceBean>>> call = ApiServiceFactory.getDefaultService()
                        .getUserInvoiceList(headers);

                try {
                    // Blocking call. Network failures come out as IOException and are mapped in
                    // the first catch.
                    Response<CommonResponse<List<UserInvoiceBean>>> response = call.execute();
                    int networkCode = response.code();
                    // For example, a 404 reply becomes NETWORK_STATE_EXCEPTION with the message
                    // "responseCode = 404, " plus the status text.
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = "
                                + networkCode +", " + response.message());
                    }
                    CommonResponse<List<UserInvoiceBean>> responseBody = response.body();
                    // The body can be null even with status 200, so it is checked before its
                    // fields are read.
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "query user invoice responseBody == null");
                    }
                    // Server-level outcome, checked apart from the HTTP status. Anything but
                    // SUCCESS is thrown as its own code and reaches onDataNotAvailable unchanged.
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    // The cache is written before the callback, so a non-forced load from inside
                    // onDataLoaded sees this list.
                    saveCache(userToken, responseBody.data);
                    loadCallback.onDataLoaded(responseBody.data);
                } catch (IOException e) {
                    // Only IOException and AppException are caught. Any other exception from the
                    // block leaves the callback uncalled.
                    loadCallback.onDataNotAvailable(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    loadCallback.onDataNotAvailable(e);
                }
            }
        });
    }


    /**
     * Sends the bean's field map and treats the returned list as the new cache for userToken,
     * replacing whatever user's list was stored.
     */
    public void addUserInvoice(String userToken,
                               UserInvoiceBean userInvoice,
                               TaskExecCallback<List<UserInvoiceBean>, AppException> execCallback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.ADD_USER_INVOICE, userToken);
                // Read on the worker thread after addUserInvoice has returned, so changes made to
                // the bean before then may be what is sent.
                Map<String, Object> filedMap = userInvoice.buildFieldMap();
                Call<CommonResponse<List<UserInvoiceBean>>> call = ApiServiceFactory.getDefaultService().postAddUserInvoice(
                        headers, filedMap);

                try {
                    Response<CommonResponse<List<UserInvoiceBean>>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = "
                                + networkCode +", " + response.message());
                    }
                    CommonResponse<List<UserInvoiceBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "add user invoice responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    saveCache(userToken, responseBody.data);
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
     * Same flow as addUserInvoice, but with the modify action and endpoint. On success the reply
     * list replaces the cache.
     */
    public void modifyUserInvoice(String userToken,
                                  UserInvoiceBean userInvoice,
                                  TaskExecCallback<List<UserInvoiceBean>, AppException> execCallback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.MODIFY_USER_INVOICE, userToken);
                Map<String, Object> filedMap = userInvoice.buildFieldMap();
                Call<CommonResponse<List<UserInvoiceBean>>> call = ApiServiceFactory.getDefaultService().postModifyUserInvoice(
                        headers, filedMap);

                try {
                    Response<CommonResponse<List<UserInvoiceBean>>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = "
                                + networkCode +", " + response.message());
                    }
                    CommonResponse<List<UserInvoiceBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "modify user invoice responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }

                    saveCache(userToken, responseBody.data);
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
     * Sends only the id. A failed request keeps the previous cached list, so a non-forced load
     * right after still returns it.
     */
    public void deleteUserInvoice(String userToken,
                                  long invoiceId,
                                  TaskExecCallback<List<UserInvoiceBean>, AppException> execCallback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.DEL_USER_INVOICE, userToken);
                Call<CommonResponse<List<UserInvoiceBean>>> call = ApiServiceFactory.getDefaultService().postDeleteUserInvoice(
                        headers, invoiceId);

                try {
                    Response<CommonResponse<List<UserInvoiceBean>>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " +
                                networkCode + ", " + response.message());
                    }
                    CommonResponse<List<UserInvoiceBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION,
                                "set default user invoice responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    // A successful delete replaces the cache even if a different user's list was
                    // stored before.
                    saveCache(userToken, responseBody.data);
                    execCallback.onSuccess(responseBody.data);
                } catch (IOException e) {
                    execCallback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    execCallback.onFailed(e);
                }
            }
        });

    }

}
