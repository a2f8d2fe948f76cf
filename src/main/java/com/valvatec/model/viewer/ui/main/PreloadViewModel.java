/*
 * Loads the user state and material data on the application's executor while the splash screen
 * shows. It exposes a ready flag that MainActivity polls. One lazily created instance is shared
 * across the process through double-checked locking. The flag goes from false to true once, when
 * the load ends either way, and is never reset. Version lookup is passed straight to
 * SystemRepository.
 */
package com.valvatec.model.viewer.ui.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.SystemRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.AppVersionInfo;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.io.IOException;

/**
 *  启动屏显示时加载应用数据
 */
public class PreloadViewModel extends ViewModel {

    /**
     * Volatile because it is written on the executor thread and read by the splash condition on
     * the main thread.
     */
    private volatile boolean isReady;

    private volatile static PreloadViewModel instance;

    public static PreloadViewModel getInstance() {
        if (instance == null) {
            synchronized (PreloadViewModel.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new PreloadViewModel();
                }
            }
        }
        return instance;
    }

    private PreloadViewModel() {
        isReady = false;
    }

    /**
     *  查询数据加载状态
     * @return 数据加载状态
     */
    public boolean isReady() {
        return isReady;
    }

    /**
     *  加载页面所需的应用数据
     * @param callback 数据加载回调
     */
    public void loadApplicationData(@NonNull TaskExecCallback<Boolean, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The user state loads before the material data; if it throws, the material
                    // load is skipped and the failure callback runs.
                    UserRepository.getInstance().initUserStateSync();
                    MaterialRepository.getInstance().loadMaterialDataSync();
                    callback.onSuccess(true);
                } catch (IOException e) {
                    // Network I/O errors reach the caller as an AppException with
                    // NETWORK_STATE_EXCEPTION and the original message.
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    callback.onFailed(e);
                } finally {
                    // Set in finally so the splash screen is released on failure too, and only
                    // after the callback has returned.
                    isReady = true;
                }
            }
        });
    }

    /**
     *  加载应用版本信息
     * @param callback 应用版本信息加载回调
     */
    public void loadApplicationVersion(@NonNull TaskExecCallback<AppVersionInfo, AppException> callback) {
        SystemRepository.getInstance().queryVersion(callback);
    }
}
