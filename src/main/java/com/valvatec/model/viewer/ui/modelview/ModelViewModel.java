/*
 * Backs the model preview. The constructor starts reading the view file on the app's executor and
 * posts the parsed model, two flags toggle the grid and the measuring tool, and two actions send
 * the model and material settings to the cart or to an immediate checkout. Both actions need a
 * logged-in user and otherwise fail at once with INVALID_USER_CREDENTIAL. The factory passes in
 * the file name.
 */
package com.valvatec.model.viewer.ui.modelview;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.CartRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.CartItemBean;
import com.valvatec.model.viewer.data.bean.MaterialSettingBean;
import com.valvatec.model.viewer.data.bean.ModelInfoBean;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.model.BaseModel;
import com.valvatec.model.viewer.model.StlFileReader;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.io.IOException;
import java.util.List;

/**
 * 模型预览：读取模型视图文件，网格与测量开关，加入购物车或立即结账
 */
public class ModelViewModel extends ViewModel {

    private final MutableLiveData<BaseModel> baseModel = new MutableLiveData<>();
    /**
     * Both switches start off.
     */
    private final MutableLiveData<Boolean> gridSwitch = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> measureSwitch = new MutableLiveData<>(false);

    /**
     * Reads the view file off the main thread; the model shows once it is read.
     */
    public ModelViewModel(String localViewFileName) {
        MainApplication.getExecutorService().execute(() -> {
            try {
                // postValue is needed because this runs on an executor thread; if reading fails
                // the error is only logged and the model LiveData stays null, so observers receive
                // no model.
                baseModel.postValue(new StlFileReader(localViewFileName).parseFile());
            } catch (IOException e) {
                Log.e("ModelViewModel", "read model fail: " + e.getMessage());
            }
        });
    }

    public LiveData<BaseModel> getBaseModel() {
        return baseModel;
    }

    public LiveData<Boolean> getGridSwitch() {
        return gridSwitch;
    }

    public void switchGrid() {
        // Boolean.TRUE.equals treats null as false, so a null flag turns on, false becomes true
        // and true becomes false.
        gridSwitch.setValue(!Boolean.TRUE.equals(gridSwitch.getValue()));
    }

    public LiveData<Boolean> getMeasureSwitch() {
        return measureSwitch;
    }

    public void switchMeasure() {
        measureSwitch.setValue(!Boolean.TRUE.equals(measureSwitch.getValue()));
    }

    public void addCartItem(ModelInfoBean modelInfo, MaterialSettingBean materialSetting,
                            TaskExecCallback<List<CartItemBean>, AppException> callback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null) {
            // Here the callback is called at once on the caller's thread, before any request is
            // made.
            callback.onFailed(new AppException(ErrorCode.INVALID_USER_CREDENTIAL));
            return;
        }
        CartRepository.getInstance().addCartItem(userInfo.getUserToken(), modelInfo, materialSetting, callback);
    }

    public void immediateCheckout(ModelInfoBean modelInfo, MaterialSettingBean materialSetting,
                                  TaskExecCallback<String, AppException> callback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null) {
            callback.onFailed(new AppException(ErrorCode.INVALID_USER_CREDENTIAL));
            return;
        }
        CartRepository.getInstance().immediateCheckout(userInfo.getUserToken(), modelInfo, materialSetting, callback);
    }

    /**
     * ViewModel提供者工厂，创建有参数的ViewModel
     */
    public static class ViewModelFactory implements ViewModelProvider.Factory {
        private final String localViewFileName;

        public ViewModelFactory(String localViewFileName) {
            this.localViewFileName = localViewFileName;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Accepts ModelViewModel or any supertype of it and builds a new instance that reads
            // the factory's file name; any other class throws.
            if (modelClass.isAssignableFrom(ModelViewModel.class)) {
                return (T) new ModelViewModel(localViewFileName);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
