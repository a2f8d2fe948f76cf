/*
 * Keeps the registration form and the verification-code countdown for the register screen.
 * sendSmsCode starts a 60-second count on smsSendTimer, ticking once a second on the shared Timer,
 * and asks the repository for a registration code; if that request fails, the count is stopped and
 * reset. registerUser checks the user name, code and password in that order and hands all three to
 * the repository along with the caller's callback.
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
 * 功能：注册
 */
public class RegisterViewModel extends ViewModel {

    private final MutableLiveData<Integer> smsSendTimer = new MutableLiveData<>(0);//获取短信验证码倒计时
    private final RegisterModel registerModel = new RegisterModel();
    /**
     * A single background thread for all of this view model's countdown tasks.
     */
    private final Timer timer = new Timer();

    public LiveData<Integer> getSmsSendTimer() {
        return smsSendTimer;
    }

    public RegisterModel getRegisterModel() {
        return registerModel;
    }

    public void sendSmsCode(final TaskExecCallback<Boolean, AppException> callback) {
        // Ignored, with no callback, while a count is above 0, so taps during the countdown
        // request nothing.
        if (!Integer.valueOf(0).equals(smsSendTimer.getValue())) {
            return;
        }
        if (TextUtils.isEmpty(registerModel.getUserName())) {
            callback.onFailed(
                    new AppException(ErrorCode.BAD_REQUEST,
                            MainApplication.loadStringRes(R.string.user_name_placeholder)));
            return;
        }

        // Set on the main thread before the request so the button shows 60 and turns disabled at
        // once.
        smsSendTimer.setValue(60);
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Integer time = smsSendTimer.getValue();
                // Decrements the last value: the first tick, 1000 ms after scheduling, posts 59
                // and the sixtieth posts 0.
                time = time != null ? time - 1 : 0;
                // The task cancels itself at 0 yet still posts the 0 that restores the button.
                if (time == 0) {
                    this.cancel();
                }
                smsSendTimer.postValue(time);
            }
        };
        //每隔1000毫秒执行
        timer.schedule(task, 1000, 1000);

        UserRepository.getInstance().sendRegisterSmsCode(registerModel.getUserName(),
                new TaskExecCallback<Boolean, AppException>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        callback.onSuccess(true);
                    }

                    @Override
                    public void onFailed(AppException ex) {
                        // Resets the count to 0 and cancels the task, so a new request is allowed
                        // immediately after a failure.
                        smsSendTimer.postValue(0);
                        task.cancel();
                        callback.onFailed(ex);
                    }
                });
    }

    public void registerUser(final TaskExecCallback<Boolean, Exception> callback) {
        // Only the first empty field is reported: with no name and no code, for example, the
        // user-name message comes back.
        if (TextUtils.isEmpty(registerModel.getUserName())) {
            callback.onFailed(
                    new AppException(ErrorCode.BAD_REQUEST,
                            MainApplication.loadStringRes(R.string.user_name_placeholder)));
            return;
        }
        if (TextUtils.isEmpty(registerModel.getSmsCode())) {
            callback.onFailed(
                    new AppException(ErrorCode.BAD_REQUEST,
                            MainApplication.loadStringRes(R.string.sms_code_placeholder)));
            return;
        }
        if (TextUtils.isEmpty(registerModel.getUserPassword())) {
            callback.onFailed(
                    new AppException(ErrorCode.BAD_REQUEST,
                            MainApplication.loadStringRes(R.string.user_password_placeholder)));
            return;
        }

        // The caller's callback is passed straight through, so the repository decides the result
        // and the thread it arrives on.
        UserRepository.getInstance().registerUser(registerModel.getUserName(), registerModel.getUserPassword(),
                registerModel.getSmsCode(), callback);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the Timer and any running count when the activity scope ends.
        timer.cancel();
    }

    @Data
    public static class RegisterModel {
        private String userName;
        private String userPassword;
        private String smsCode;
    }
}
