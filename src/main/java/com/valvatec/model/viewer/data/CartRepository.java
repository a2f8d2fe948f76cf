/*
 * Process-wide cart access over the server API: each request method builds headers from a
 * ReqAction name and the user token, runs a blocking Retrofit call on MainApplication's executor,
 * and reports through its callback on that executor thread. Replies pass three checks in order:
 * HTTP status 200, a non-null body, then a SUCCESS code from ErrorCode.fromCode. IOExceptions and
 * failures of the first two checks become NETWORK_STATE_EXCEPTION. Calls whose reply is the full
 * cart list store it with its token through saveCache, which also passes the remaining view file
 * names to cleanCartCacheDir. immediateCheckout instead drops the cached list, and
 * loadCartItemList can answer from the cache on the caller's thread without any request.
 */
package com.valvatec.model.viewer.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.CartItemAddBean;
import com.valvatec.model.viewer.data.bean.CartItemBean;
import com.valvatec.model.viewer.data.bean.CartItemProdTechBean;
import com.valvatec.model.viewer.data.bean.MaterialSettingBean;
import com.valvatec.model.viewer.data.bean.ModelInfoBean;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.service.ApiService;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CartRepository {
    /**
     * Created lazily; volatile so the double-checked lock in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile CartRepository instance;
    /**
     * Token the cached list belongs to; it is written together with cachedItemList under the
     * instance lock in saveCache, so a list is never paired with another user's token.
     */
    private String cachedUserToken;
    /**
     * Last full cart list from a successful reply, or null before the first one and after
     * invalidateCache.
     */
    private List<CartItemBean> cachedItemList;

    /**
     * Double-checked locking: the unlocked first check skips synchronization once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static CartRepository getInstance() {
        if (instance == null) {
            synchronized (CartRepository.class) {
                if (instance == null) {
                    instance = new CartRepository();
                }
            }

        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the repository and all callers share one
     * cache.
     */
    private CartRepository() {
    }

    /**
     * Called on executor threads after a reply passes all checks. itemList must be non-null,
     * because the loop below iterates it.
     */
    private void saveCache(String userToken, List<CartItemBean> itemList) {
        synchronized (this) {
            cachedUserToken = userToken;
            cachedItemList = itemList;
        }
        //clean the cache out of list
        List<String> cartFileNameList = new ArrayList<>();
        // Keeps just the file-name part of each item's view file path; null or empty names are
        // skipped.
        for (CartItemBean item : itemList) {
            String viewFileName = item.getViewFileName();
            if (!TextUtils.isEmpty(viewFileName)) {
                // E.g. "a/b/model.stl" with '/' as separator gives lastIndex 3 and "model.stl"; a
                // name with no separator gives -1, so substring(0) keeps it whole.
                int lastIndex = viewFileName.lastIndexOf(File.separatorChar);
                cartFileNameList.add(viewFileName.substring(lastIndex + 1));
            }
        }
        // Runs after the lock is released, so the file work does not hold up threads reading the
        // cached token and list.
        MainApplication.cleanCartCacheDir(cartFileNameList);
    }

    /**
     * Clears only the list and leaves the token; a non-forced load then sees a null list and
     * fetches again, and findCartItemFromCache returns null.
     */
    public void invalidateCache() {
        this.cachedItemList = null;
    }

    /**
     * Linear search of the cached list by id with no network call; returns null when nothing is
     * cached or no item has that id.
     */
    public CartItemBean findCartItemFromCache(long cartItemId) {
        if (cachedItemList == null) {
            return null;
        }
        for (CartItemBean item : cachedItemList) {
            if (item.getCartItemId() == cartItemId) {
                return item;
            }
        }
        return null;
    }

    /**
     * When force is false and the cached list belongs to the same token, the callback runs at once
     * on the caller's thread; otherwise the list is fetched on the executor and the callback runs
     * there.
     */
    public void loadCartItemList(final String userToken, boolean force,
                                 final DataLoadCallback<List<CartItemBean>, AppException> callback) {
        if (!force) {
            // userToken must be non-null here, or equals throws. The token and the list are read
            // together under the lock that saveCache writes them under.
            List<CartItemBean> cached;
            synchronized (this) {
                cached = userToken.equals(this.cachedUserToken) ? this.cachedItemList : null;
            }
            // Null here means no cached list or a different token, e.g. after a change of user, so
            // the request is made instead.
            if (cached != null) {
                callback.onDataLoaded(cached);
                return;
            }
        }

        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The header map is built on the worker thread for each request, with the action
                // name and this token.
                Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.CART_ITEM_LIST, userToken);
                ApiService apiService = ApiServiceFactory.getDefaultService();
                Call<CommonResponse<List<CartItemBean>>> call = apiService.getCartItemList(headerMap);
                try {
                    // execute() blocks this executor thread until a reply arrives or an
                    // IOException is thrown.
                    Response<CommonResponse<List<CartItemBean>>> response = call.execute();

                    int responseCode = response.code();
                    // Any status other than 200 fails with the status and reason in the message,
                    // e.g. "responseCode = 401, Unauthorized".
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<List<CartItemBean>> responseBody = response.body();
                    // A 200 reply with no parsed body is still treated as a network failure.
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "load cart responseBody == null");
                    }

                    // An unknown server code maps to NULL_ERROR_CODE, which is not SUCCESS, so it
                    // is also reported as a failure carrying that code.
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }

                    //clean the old one out of cache, and cache the new one
                    saveCache(userToken, responseBody.data);

                    // The cache is written before the callback, so a callback that calls
                    // findCartItemFromCache already sees the new list.
                    callback.onDataLoaded(responseBody.data);
                } catch (IOException exception) {
                    // Connection and read failures become NETWORK_STATE_EXCEPTION carrying the IO
                    // message; runtime exceptions are not caught here.
                    callback.onDataNotAvailable(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, exception.getMessage()));
                } catch (AppException exception) {
                    // Failures thrown by the checks above reach the callback unchanged.
                    callback.onDataNotAvailable(exception);
                }
            }
        });
    }

    /**
     * Sends a new count for one cart item; on success the server's full updated list replaces the
     * cache and goes to onSuccess. The checks and error mapping match loadCartItemList.
     */
    public void setCartItemCount(final String userToken, final long cartItemId, final int count,
                                 final TaskExecCallback<List<CartItemBean>, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.SET_CART_ITEM_COUNT, userToken);
                ApiService apiService = ApiServiceFactory.getDefaultService();
                // cartItemId and count are passed as separate call arguments rather than a JSON
                // body.
                Call<CommonResponse<List<CartItemBean>>> call = apiService.postCartItemCount(headerMap, cartItemId, count);
                try {
                    Response<CommonResponse<List<CartItemBean>>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<List<CartItemBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "set cart item count responseBody == null");
                    }

                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }

                    //clean the old one out of cache, and cache the new one
                    saveCache(userToken, responseBody.data);

                    callback.onSuccess(responseBody.data);
                } catch (IOException exception) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, exception.getMessage()));
                } catch (AppException exception) {
                    callback.onFailed(exception);
                }
            }
        });
    }

    /**
     * Removes one item by id; the reply's full list becomes the new cache, so the removed item's
     * view file name is no longer among the names passed to cleanCartCacheDir.
     */
    public void delCartItem(final String userToken, final long cartItemId, final TaskExecCallback<List<CartItemBean>, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.DEL_CART_ITEM, userToken);
                ApiService apiService = ApiServiceFactory.getDefaultService();
                Call<CommonResponse<List<CartItemBean>>> call = apiService.postDelCartItem(headerMap, cartItemId);
                try {
                    Response<CommonResponse<List<CartItemBean>>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<List<CartItemBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "del cart responseBody == null");
                    }

                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }

                    //clean the old one out of cache, and cache the new one
                    saveCache(userToken, responseBody.data);

                    callback.onSuccess(responseBody.data);
                } catch (IOException exception) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, exception.getMessage()));
                } catch (AppException exception) {
                    callback.onFailed(exception);
                }
            }
        });
    }

    /**
     * Serializes a CartItemAddBean built from the model and material setting with Gson and posts
     * it as an application/json body; the returned full list becomes the cache.
     */
    public void addCartItem(final String userToken, final ModelInfoBean modelInfoBean,
                            final MaterialSettingBean setting,
                            final TaskExecCallback<List<CartItemBean>, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.ADD_CART_ITEM, userToken);
                // The bean is built and serialized on the worker thread, with a new Gson instance
                // for each call.
                CartItemAddBean param = new CartItemAddBean(modelInfoBean, setting);
                String paramJson = new Gson().toJson(param);
                RequestBody postBody = RequestBody.create(MediaType.parse("application/json"), paramJson);
                ApiService apiService = ApiServiceFactory.getDefaultService();
                Call<CommonResponse<List<CartItemBean>>> call = apiService.postAddCartItem(headerMap, postBody);
                try {
                    Response<CommonResponse<List<CartItemBean>>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<List<CartItemBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "add cart responseBody == null");
                    }

                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }

                    //clean the old one out of cache, and cache the new one
                    saveCache(userToken, responseBody.data);

                    callback.onSuccess(responseBody.data);
                } catch (IOException exception) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, exception.getMessage()));
                } catch (AppException exception) {
                    callback.onFailed(exception);
                }
            }
        });
    }

    /**
     * Posts a CartItemProdTechBean built from cartItem; the bean is made inside run, so changes to
     * cartItem after this call and before the task runs may be sent.
     */
    public void setCartProdTech(final String userToken, final CartItemBean cartItem,
                                final TaskExecCallback<List<CartItemBean>, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.SET_CART_PROD_TECH, userToken);
                CartItemProdTechBean prodTechInfo = new CartItemProdTechBean(cartItem);
                String paramJson = new Gson().toJson(prodTechInfo);
                RequestBody postBody = RequestBody.create(MediaType.parse("application/json"), paramJson);
                ApiService apiService = ApiServiceFactory.getDefaultService();
                Call<CommonResponse<List<CartItemBean>>> call = apiService.postSetCartProdTech(headerMap, postBody);
                try {
                    Response<CommonResponse<List<CartItemBean>>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<List<CartItemBean>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "set cart product tech responseBody == null");
                    }

                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }

                    //clean the old one out of cache, and cache the new one
                    saveCache(userToken, responseBody.data);

                    callback.onSuccess(responseBody.data);
                } catch (IOException exception) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, exception.getMessage()));
                } catch (AppException exception) {
                    callback.onFailed(exception);
                }
            }
        });
    }

    /**
     * Posts the same CartItemAddBean payload as addCartItem but under SET_IMM_CHECKOUT_LIST; the
     * reply data is a String handed to onSuccess.
     */
    public void immediateCheckout(final String userToken, final ModelInfoBean modelInfoBean,
                                  final MaterialSettingBean setting,
                                  final TaskExecCallback<String, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.SET_IMM_CHECKOUT_LIST, userToken);
                CartItemAddBean param = new CartItemAddBean(modelInfoBean, setting);
                String paramJson = new Gson().toJson(param);
                RequestBody postBody = RequestBody.create(MediaType.parse("application/json"), paramJson);
                ApiService apiService = ApiServiceFactory.getDefaultService();
                Call<CommonResponse<String>> call = apiService.postImmediateCheckout(headerMap, postBody);
                try {
                    Response<CommonResponse<String>> response = call.execute();
                    int responseCode = response.code();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + responseCode + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }

                    CommonResponse<String> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "set immediate checkout responseBody == null");
                    }

                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }

                    //clean cache
                    invalidateCache();

                    // The reply carries no cart list, so the cached list is dropped rather than
                    // replaced, making the next loadCartItemList fetch again; no view files are
                    // pruned on this path.
                    callback.onSuccess(responseBody.data);
                } catch (IOException exception) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, exception.getMessage()));
                } catch (AppException exception) {
                    callback.onFailed(exception);
                }
            }
        });
    }
}
