/*
 * Keeps the signed-in user as a lazily created singleton: the current user bean lives in memory
 * and its token is persisted in the preferences data store under one key. Registration, SMS login
 * and password login each run on the application executor and post one request. On a success code
 * they pass the returned token to refreshAppData, which loads material data if needed, fetches the
 * user info and stores it. initUserStateSync restores a session by reading the stored token and
 * querying the user again, blocking its caller. Every server reply is checked for HTTP 200, then a
 * non-null body, then a SUCCESS code, and each failure becomes an AppException that is thrown or
 * passed to the callback.
 */
package com.valvatec.model.viewer.data;

import android.text.TextUtils;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.DataStoreKey;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.response.SimpleResponse;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.util.NetworkUtil;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户仓库
 *
 */
public class UserRepository {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * repository to other threads.
     */
    private static volatile UserRepository instance;

    public static UserRepository getInstance() {

        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two repositories.
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The one key used both to read the stored token in initUserStateSync and to write it in
     * setUserInfo.
     */
    private final Preferences.Key<String> userTokenKey = PreferencesKeys.stringKey(DataStoreKey.USER_TOKEN);
    private UserRepository() {
    }

    public void initUserStateSync() throws AppException {

        // blockingFirst waits on the calling thread for the data store's first emission, and the
        // user query below is also a synchronous network call, so this method blocks until both
        // finish.
        final String userToken = MainApplication.getDataStore().data()
                .blockingFirst()
                .get(userTokenKey);

        // A missing or empty token leaves the user logged out; a failed query propagates as
        // AppException and leaves the in-memory user unchanged.
        if (!TextUtils.isEmpty(userToken)) {
            // false because the token was just read from the store, so nothing needs writing back.
            setUserInfo(queryUserInfoSync(userToken), false);
        }
    }

    //用户登录状态
    private UserInfoBean userInfoBean;
    public boolean getLoginState(){
        // Only checks whether a user bean is in memory, not the stored token, so this reports
        // logged out until initUserStateSync or a login has set a user.
        return userInfoBean != null;
    }

    public UserInfoBean getUserInfo(){
        return userInfoBean;
    }

    /**
     * 保存用户信息，一般用于登录、注册、用户注销等操作。
     * @param userInfoBean 用户信息
     */
    public void setUserInfo(UserInfoBean userInfoBean, boolean isSaveToDataStore){
        // The in-memory user changes at once, before and independent of any store write, so
        // getLoginState and getUserInfo see the new value even while the write is pending or
        // skipped; null means logged out.
        this.userInfoBean = userInfoBean;
        if(isSaveToDataStore) {
            MainApplication.getDataStore().updateDataAsync(preferences -> {
                // Edits a mutable copy of the current preferences so other stored keys are kept
                // alongside the token.
                MutablePreferences updateMap = preferences.toMutablePreferences();
                // Logout stores an empty string rather than removing the key; initUserStateSync
                // treats empty as logged out via TextUtils.isEmpty.
                // The lambda reads the parameter captured here, so each call writes its own token
                // even when a later setUserInfo call runs before the async update executes.
                if (userInfoBean == null) {
                    updateMap.set(userTokenKey, "");
                } else {
                    updateMap.set(userTokenKey, userInfoBean.getUserToken());
                }
                return Single.just(updateMap);
            });
        }
    }

    /**
     * 初始化(更新)公用数据（通用的材质数据），并更新用户信息。这些数据从后端服务器请求获取。
     * @throws AppException
     */
    private void refreshAppData(String userToken) throws AppException {

        // Material data is loaded before the user query; if it fails, the IOException surfaces as
        // NETWORK_STATE_EXCEPTION and no user is set, so the login or registration that called
        // this reports failure.
        if (MaterialRepository.getInstance().needInitialize()){
            try {
                MaterialRepository.getInstance().loadMaterialDataSync();
            } catch (IOException e) {
                throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage());
            }
        }

        //更新用户信息的保存。
        // Passes true so the new token survives restarts and initUserStateSync can restore the
        // session.
        setUserInfo(queryUserInfoSync(userToken), true);
    }

    /**
     * 返回用户的信息，其中包括用户的Token——后续的操作都尽量带上此Token
     * @param userToken 用户的唯一Token
     * @return 用户信息
     * @throws AppException
     */
    private UserInfoBean queryUserInfoSync(String userToken) throws AppException {

        // Built from the USER_INFO action and the token; the user is identified by the token
        // alone.
        Map<String, String> header = NetworkUtil.buildHeader(ReqAction.USER_INFO, userToken);
        Call<CommonResponse<UserInfoBean>> call = ApiServiceFactory.getDefaultService().getUserInfo(header);

        try {
            // execute is Retrofit's blocking call, so the request runs on whatever thread called
            // this method.
            Response<CommonResponse<UserInfoBean>> response = call.execute();
            int responseCode = response.code();
            String responseMessage = response.message();

            // Only exactly 200 passes; any other status, such as 204 or 401, becomes
            // NETWORK_STATE_EXCEPTION with a message like "responseCode = 401, Unauthorized".
            if (responseCode != HttpURLConnection.HTTP_OK) {
                String message = "responseCode = " + responseCode + ", " + responseMessage;
                throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
            }

            CommonResponse<UserInfoBean> responseBody = response.body();
            if (responseBody == null) {
                throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "query user info responseBody == null");
            }

            // The server's own code is mapped to ErrorCode; a non-SUCCESS value is thrown as that
            // ErrorCode, so callers can tell business errors from transport ones.
            ErrorCode code = ErrorCode.fromCode(responseBody.code);
            if (code.equals(ErrorCode.SUCCESS)) {
                // data is returned as sent, so a SUCCESS reply with null data yields null, which
                // setUserInfo treats as logged out.
                return responseBody.data;
            } else {
                throw new AppException(code);
            }

        } catch (IOException e) {
            // Connection or read failures from execute are reported with the same
            // NETWORK_STATE_EXCEPTION as a bad status.
            throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage());
        }

    }

    /**
     * 发送注册短信业务，内部调用的服务API为"register-sms-code"，其不返回用户信息
     * @param userName 用户账号
     * @param callback 回调接口
     */
    public void sendRegisterSmsCode(String userName, TaskExecCallback<Boolean, AppException> callback){
        // Runs on the application executor, so this method returns at once and the callback is
        // invoked from the executor's thread, not the caller's.
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // No token exists before login, so an empty one is passed; the other login and
                // registration requests do the same.
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.REGISTER_SMS_CODE, "");
                Call<SimpleResponse> call = ApiServiceFactory.getDefaultService().postRegisterSmsCode(header, userName);
                try {
                    Response<SimpleResponse> response = call.execute();
                    int responseCode = response.code();
                    String responseMessage = response.message();

                    if(responseCode != HttpURLConnection.HTTP_OK){
                        String message = "responseCode = " + responseCode + ", " + responseMessage;
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message));
                        return;
                    }

                    SimpleResponse responseBody = response.body();
                    if(responseBody == null) {
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseBody == null"));
                        return;
                    }

                    ErrorCode code = ErrorCode.fromCode(responseBody.code);
                    if(code.equals(ErrorCode.SUCCESS)){
                        // Success only means the server accepted the request; no user state
                        // changes here.
                        callback.onSuccess(true);
                    }else {
                        callback.onFailed(new AppException(code));
                    }

                }catch (IOException e) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                }
            }
        });
    }


    /**
     * 注册业务
     * @param userName 用户填写的账号
     * @param password 用户设置的密码
     * @param smsCode 收到的短信验证码
     * @param callback 回调接口
     */
    public void registerUser(String userName, String password, String smsCode, TaskExecCallback<Boolean, Exception> callback){
        // The callback's error type is Exception, but only AppException values are passed to it
        // below.
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.REGISTER, "");
                Call<CommonResponse<String>> call = ApiServiceFactory.getDefaultService().postRegister(header, userName, password, smsCode);
                try {
                    Response<CommonResponse<String>> response = call.execute();
                    int responseCode = response.code();
                    String responseMessage = response.message();
                    if(responseCode != HttpURLConnection.HTTP_OK){
                        String message = "responseCode = " + responseCode + ", " + responseMessage;
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message));
                        return;
                    }

                    CommonResponse<String> responseBody = response.body();
                    if(responseBody == null) {
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseBody == null"));
                        return;
                    }

                    ErrorCode code = ErrorCode.fromCode(responseBody.code);
                    if(!code.equals(ErrorCode.SUCCESS)){
                        callback.onFailed(new AppException(code));
                        return;
                    }

                    // data holds the new user's token; onSuccess is reported only after
                    // refreshAppData has loaded material data if needed and fetched and stored the
                    // user.
                    refreshAppData(responseBody.data);
                    callback.onSuccess(true);
                } catch (IOException e) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                }catch (AppException e) {
                    callback.onFailed(e);
                }
            }
        });
    }

    /**
     * 发送登录短信业务，内部调用的服务API为"login-sms-code"，其不返回用户信息
     * @param userName 用户账号
     * @param callback 回调接口
     */
    public void sendLoginSmsCode(String userName, TaskExecCallback<Boolean, AppException> callback){
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.LOGIN_SMS_CODE, "");
                Call<SimpleResponse> call = ApiServiceFactory.getDefaultService().postLoginSmsCode(header, userName);
                try {
                    Response<SimpleResponse> response = call.execute();
                    int responseCode = response.code();
                    String responseMessage = response.message();

                    if(responseCode != HttpURLConnection.HTTP_OK){
                        String message = "responseCode = " + responseCode + ", " + responseMessage;
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message));
                        return;
                    }

                    SimpleResponse responseBody = response.body();
                    if(responseBody == null) {
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseBody == null"));
                        return;
                    }

                    ErrorCode code = ErrorCode.fromCode(responseBody.code);
                    if(code.equals(ErrorCode.SUCCESS)){
                        callback.onSuccess(true);
                    }else {
                        callback.onFailed(new AppException(code));
                    }

                } catch (IOException e) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                }
            }
        });
    }

    /**
     * 使用短信登录
     * @param userName 用户填写的账号
     * @param smsCode 收到的短信验证码
     * @param callback 回调接口
     */
    public void loginBySms(String userName, String smsCode, TaskExecCallback<Boolean, AppException> callback){
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.LOGIN_BY_SMS, "");
                Call<CommonResponse<String>> call = ApiServiceFactory.getDefaultService().postLoginBySms(header, userName, smsCode);
                try{
                    Response<CommonResponse<String>> response = call.execute();
                    int responseCode = response.code();
                    String responseMessage = response.message();

                    if(responseCode != HttpURLConnection.HTTP_OK){
                        String message = "responseCode = " + responseCode + ", " + responseMessage;
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message));
                        return;
                    }

                    CommonResponse<String> responseBody = response.body();
                    if(responseBody == null) {
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseBody == null"));
                        return;
                    }

                    ErrorCode code = ErrorCode.fromCode(responseBody.code);
                    if(!code.equals(ErrorCode.SUCCESS)){
                        callback.onFailed(new AppException(code));
                        return;
                    }

                    // As in registration, the token in data goes through refreshAppData before
                    // success is reported, and a failure there reaches onFailed through the
                    // AppException catch.
                    refreshAppData(responseBody.data);
                    callback.onSuccess(true);
                } catch (IOException e) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                }catch (AppException e) {
                    callback.onFailed(e);
                }
            }
        });
    }


    /**
     * 使用密码登录
     * @param userName 用户账号
     * @param password 密码明文
     * @param callback 回调接口
     */
    public void loginByPassword(String userName, String password, TaskExecCallback<Boolean, AppException> callback){
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {

                Map<String, String> header = NetworkUtil.buildHeader(ReqAction.LOGIN_BY_PASSWORD, "");
                Call<CommonResponse<String>> call = ApiServiceFactory.getDefaultService().postLoginByPassword(header, userName, password);

                try{
                    Response<CommonResponse<String>> response = call.execute();
                    int responseCode = response.code();
                    String responseMessage = response.message();

                    if(responseCode != HttpURLConnection.HTTP_OK){
                        String message = "responseCode = " + responseCode + ", " + responseMessage;
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message));
                        return;
                    }

                    CommonResponse<String> responseBody = response.body();
                    if(responseBody == null) {
                        callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseBody == null"));
                        return;
                    }

                    ErrorCode code = ErrorCode.fromCode(responseBody.code);
                    if(!code.equals(ErrorCode.SUCCESS)){
                        callback.onFailed(new AppException(code));
                        return;
                    }

                    // Same completion path as loginBySms: the token goes to refreshAppData, then
                    // onSuccess.
                    refreshAppData(responseBody.data);
                    callback.onSuccess(true);
                }
                catch (IOException e) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                }catch (AppException e) {
                    callback.onFailed(e);
                }
            }
        });
    }

    /**
     * 退出当前账号的操作
     *
     * @param callback 回调接口
     */
    public void logout(TaskExecCallback<Boolean, AppException> callback){
        // Runs on the caller's thread with no server request: the user is cleared in memory, an
        // empty token is handed to updateDataAsync, and onSuccess follows without waiting for that
        // write.
        setUserInfo(null, true);
        callback.onSuccess(true);
    }

}
