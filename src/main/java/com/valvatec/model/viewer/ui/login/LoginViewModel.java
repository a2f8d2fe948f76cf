/*
 * Holds the login form state and runs the two actions behind it. The login method decides which
 * fields login checks and which repository call it makes. smsSendTimer counts down the seconds
 * before another code may be requested; a TimerTask on the single Timer drives it, and it returns
 * to 0 when the count ends or the request fails. LoginModel carries the typed values and is read
 * at the moment each action runs, and onCleared cancels the Timer.
 */
package com.valvatec.model.viewer.ui.login;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.Timer;
import java.util.TimerTask;

import lombok.Data;

/**
 * 功能：登陆
 */
public class LoginViewModel extends ViewModel {

    /**
     * Starts at 0 and is changed only by switchLoginMethod, so it holds 0 or 1.
     */
    private final MutableLiveData<Integer> loginMethod = new MutableLiveData<>(0);//0:短信登录 1:密码登录
    private final MutableLiveData<Integer> smsSendTimer = new MutableLiveData<>(0);//获取短信验证码倒计时
    private final LoginModel loginModel = new LoginModel();
    /**
     * One background thread runs every countdown task; it is cancelled for good in onCleared.
     */
    private final Timer timer = new Timer();

    public LiveData<Integer> getLoginMethod() {
        return loginMethod;
    }

    public LiveData<Integer> getSmsSendTimer() {
        return smsSendTimer;
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }

    //切换登录方式
    public void switchLoginMethod() {
        final Integer method = loginMethod.getValue();
        if (method != null) {
            // 1 - method toggles the value: 0 becomes 1 and 1 becomes 0.
            loginMethod.setValue(1 - method);
        }
    }

    public void sendSmsCode(final TaskExecCallback<Boolean, AppException> callback) {
        // While a countdown is running (any non-zero value) the request is ignored without calling
        // back, so repeated taps send no extra codes.
        if (!Integer.valueOf(0).equals(smsSendTimer.getValue())) {
            return;
        }
        // An empty user name fails at once on the calling thread, before the countdown starts.
        if (TextUtils.isEmpty(loginModel.getUserName())) {
            callback.onFailed(
                    new AppException(ErrorCode.BAD_REQUEST,
                            MainApplication.loadStringRes(R.string.user_name_placeholder)));
            return;
        }

        // setValue needs the main thread, which holds here because the call comes from a click;
        // showing 60 before the network call disables the button immediately.
        smsSendTimer.setValue(60);
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Integer time = smsSendTimer.getValue();
                // Each tick subtracts one from the last value: the first tick, 1000 ms after
                // scheduling, posts 59 and the sixtieth posts 0; a missing value ends the count at
                // 0.
                time = time != null ? time - 1 : 0;
                if (time == 0) {
                    // The task cancels itself at 0 but still posts that 0, which restores the
                    // button.
                    this.cancel();
                }
                // postValue because run() executes on the Timer thread, where setValue is not
                // allowed.
                smsSendTimer.postValue(time);
            }
        };
        //每隔1000毫秒执行
        timer.schedule(task, 1000, 1000);

        UserRepository.getInstance().sendLoginSmsCode(loginModel.getUserName(),
                new TaskExecCallback<Boolean, AppException>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        callback.onSuccess(true);
                    }

                    @Override
                    public void onFailed(AppException ex) {
                        // Stopping and resetting the count lets the user ask for a code again
                        // right away; postValue works from whatever thread the repository replies
                        // on.
                        smsSendTimer.postValue(0);
                        task.cancel();
                        callback.onFailed(ex);
                    }
                });
    }

    public void login(final TaskExecCallback<Boolean, AppException> callback) {
        if (TextUtils.isEmpty(loginModel.getUserName())) {
            callback.onFailed(
                    new AppException(ErrorCode.BAD_REQUEST,
                            MainApplication.loadStringRes(R.string.user_name_placeholder)));
            return;
        }

        final Integer method = loginMethod.getValue();
        // Integer.equals keeps a null method away from unboxing; anything other than 0, including
        // null, takes the password branch.
        if (Integer.valueOf(0).equals(method)) {
            if (TextUtils.isEmpty(loginModel.getSmsCode())) {
                callback.onFailed(
                        new AppException(ErrorCode.BAD_REQUEST,
                                MainApplication.loadStringRes(R.string.sms_code_placeholder)));
                return;
            }
            UserRepository.getInstance().loginBySms(loginModel.getUserName(), loginModel.getSmsCode(), callback);
        } else {
            if (TextUtils.isEmpty(loginModel.getUserPassword())) {
                callback.onFailed(
                        new AppException(ErrorCode.BAD_REQUEST,
                                MainApplication.loadStringRes(R.string.user_password_placeholder)));
                return;
            }
            UserRepository.getInstance().loginByPassword(loginModel.getUserName(), loginModel.getUserPassword(), callback);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any scheduled countdown and ends the Timer thread once the activity scope is
        // finished.
        timer.cancel();
    }

    @Data
    public static class LoginModel {
        private String userName;
        private String userPassword;
        private String smsCode;
    }
}
