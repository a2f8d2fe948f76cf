/*
 * Fetches and changes a user's address list through the Retrofit service and caches the latest
 * list together with its token. Each operation builds headers from a request action and the token,
 * runs a blocking call on the application executor, and turns a non-200 status, a null body or a
 * non-SUCCESS result code into an AppException for the failure callback. A success replaces the
 * cache with the reply's list, so a later non-forced load for that token is answered from memory.
 * Callbacks run on an executor thread, except a cache hit, which runs on the caller's thread.
 */
package com.valvatec.model.viewer.data;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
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
 * Only one token and list pair is held at a time. For example, after a load for token A and then a
 * load for token B, B's list replaces A's, so the next load for A goes back to the network.
 */
public class UserAddressRepository {

    /**
     * volatile is what makes the double-checked locking in getInstance sound: without it, another
     * thread could see the reference before the constructor's writes are visible.
     */
    private volatile static UserAddressRepository instance;
    /**
     * Token whose list sits in cachedList. It stays null until the first successful request, so
     * the equals check in loadUserAddressList cannot match before then.
     */
    private String cachedUserToken;
    /**
     * Holds the same list reference that is handed to callbacks, not a copy. It may be null if a
     * reply carried no data, and a null here is treated as a cache miss.
     */
    private List<UserAddressBean> cachedList;

    /**
     * The unlocked check is the fast path once the instance exists. The recheck under the class
     * lock makes two threads racing on first use create only one instance.
     */
    public static UserAddressRepository getInstance() {
        if (instance == null) {
            synchronized (UserAddressRepository.class) {
                if (instance == null) {
                    instance = new UserAddressRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the repository.
     */
    private UserAddressRepository() {
    }

    /**
     * The token and the list are written together under the repository's lock, so a reader under
     * it never sees one updated and not the other.
     */
    private synchronized void saveCache(String token, List<UserAddressBean> list) {
        this.cachedUserToken = token;
        this.cachedList = list;
    }

    /**
     * userToken must be non-null because equals is called on it. With forceUpdate false and a
     * matching non-null cache, the callback runs synchronously before this method returns.
     * Otherwise a request runs on the executor, and on success the fresh list replaces the cache
     * before onDataLoaded is called. A failed request leaves the cache as it was.
     */
    public void loadUserAddressList(String userToken,
                                    boolean forceUpdate,
                                    DataLoadCallback<List<UserAddressBean>, AppException> loadCallback) {

        // Serve the cached list for the same user unless a refresh is forced
        List<UserAddressBean> cached;
        // The token and list are read as one pair under the lock that saveCache also takes. The
        // lock is released before the request, so two loads that both miss will both go to the
        // network, and the later reply's saveCache wins.
        synchronized (this) {
            cached = userToken.equals(cachedUserToken) ? cachedList : null;
        }
        if (!forceUpdate && cached != null) {
            loadCallback.onDataLoaded(cached);
            return;
        }

        // Everything inside run executes on an executor thread, so from here on neither callback
        // method runs on the caller's thread.
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.USER_ADDRESS_LIST, userToken);
                Call<CommonResponse<List<UserAddressBean>>> call = ApiServiceFactory.getDefaultService().getUserAddressList(headers);

                try {
                    // execute() blocks this worker thread until the reply arrives. A transport
                    // failure surfaces as IOException and is mapped in the first catch.
                    Response<CommonResponse<List<UserAddressBean>>> response = call.execute();
                    int networkCode = response.code();
                    // Any status other than 200 is reported as NETWORK_STATE_EXCEPTION carrying
                    // the code and message. For example, a 500 reply gives "responseCode = 500, "
                    // followed by the status text.
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " + networkCode +
                                                            ", " + response.message());
                    }
                    // A 200 reply can still come without a parsed body, so null is checked before
                    // code and data are read.
                    CommonResponse<List<UserAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "query user address responseBody == null");
                    }
                    // The server's own result code is checked separately from the HTTP status. Any
                    // value that does not equal SUCCESS after mapping is thrown as that error code
                    // and reaches onDataNotAvailable unchanged.
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    // The cache is written before the callback, so code inside onDataLoaded that
                    // loads again without forcing gets this same list back.
                    saveCache(userToken, responseBody.data);
                    loadCallback.onDataLoaded(responseBody.data);
                } catch (IOException e) {
                    // Transport errors are wrapped with the exception's message, which can be
                    // null. Only IOException and AppException are caught, so any other exception
                    // thrown in the block reaches neither callback method.
                    loadCallback.onDataNotAvailable(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    loadCallback.onDataNotAvailable(e);
                }
            }
        });
    }

    /**
     * The reply is a list of addresses, which replaces the cached list for this token. A later
     * non-forced load then returns that list without a request.
     */
    public void addUserAddress(String userToken,
                               UserAddressBean userAddress,
                               TaskExecCallback<List<UserAddressBean>, AppException> execCallback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.ADD_ADDRESS, userToken);
                // The field map is built on the worker thread, after addUserAddress has returned.
                // Changing the bean in the meantime changes what is sent.
                Map<String, Object> filedMap = userAddress.buildFieldMap();
                Call<CommonResponse<List<UserAddressBean>>> call = ApiServiceFactory.getDefaultService().postAddAddress(
                        headers, filedMap);

                try {
                    Response<CommonResponse<List<UserAddressBean>>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " + networkCode +
                                ", " + response.message());
                    }
                    CommonResponse<List<UserAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "add user address responseBody == null");
                    }
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    // This is the same caching step as the load path: the returned list becomes
                    // the cache for userToken, even if a different user's list was cached before.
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
     * Same flow as addUserAddress, but with the MODIFY_ADDRESS action and the modify endpoint. On
     * success the reply list replaces the cache.
     */
    public void modifyUserAddress(String userToken,
                                  UserAddressBean userAddress,
                                  TaskExecCallback<List<UserAddressBean>, AppException> execCallback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.MODIFY_ADDRESS, userToken);
                // Read on the worker thread, like in addUserAddress, so the bean's state at send
                // time is what goes out.
                Map<String, Object> filedMap = userAddress.buildFieldMap();
                Call<CommonResponse<List<UserAddressBean>>> call = ApiServiceFactory.getDefaultService().postModifyAddress(
                        headers, filedMap);

                try {
                    Response<CommonResponse<List<UserAddressBean>>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " + networkCode +
                                ", " + response.message());
                    }
                    CommonResponse<List<UserAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "modify user address responseBody == null");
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
     * Sends only the address id. The reply list replaces the cache, so a later non-forced load
     * shows whichever default the returned entries carry.
     */
    public void setDefaultAddress(String userToken,
                                  long addressId,
                                  TaskExecCallback<List<UserAddressBean>, AppException> execCallback) {

        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.SET_DEFAULT_ADDRESS, userToken);
                Call<CommonResponse<List<UserAddressBean>>> call = ApiServiceFactory.getDefaultService().postSetDefaultAddress(
                        headers, addressId);

                try {
                    Response<CommonResponse<List<UserAddressBean>>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " + networkCode +
                                ", " + response.message());
                    }
                    CommonResponse<List<UserAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "set default user address responseBody == null");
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
     * Same shape as setDefaultAddress, but with DEL_ADDRESS and the delete endpoint. On any
     * failure the cache is left untouched, so a non-forced load still returns the list from before
     * this call.
     */
    public void deleteUserAddress(String userToken,
                                  long addressId,
                                  TaskExecCallback<List<UserAddressBean>, AppException> execCallback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = NetworkUtil.buildHeader(ReqAction.DEL_ADDRESS, userToken);
                Call<CommonResponse<List<UserAddressBean>>> call = ApiServiceFactory.getDefaultService().postDeleteAddress(
                        headers, addressId);

                try {
                    Response<CommonResponse<List<UserAddressBean>>> response = call.execute();
                    int networkCode = response.code();
                    if (networkCode != HttpURLConnection.HTTP_OK) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseCode = " + networkCode +
                                ", " + response.message());
                    }
                    CommonResponse<List<UserAddressBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "set default user address responseBody == null");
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
}
