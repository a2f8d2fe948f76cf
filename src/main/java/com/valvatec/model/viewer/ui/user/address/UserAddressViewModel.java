/*
 * Holds the user's address list as LiveData and wraps the address repository for loading, adding,
 * modifying, setting the default and deleting. Each operation first reads the current user from
 * UserRepository and fails at once with NULL_ERROR_CODE when there is none; otherwise it passes
 * the user's token on. On success it posts the list returned by the repository to the LiveData,
 * then calls the caller's callback, so observers redraw from that posted list. A nested factory
 * supplies the fixed display mode at construction.
 */
package com.valvatec.model.viewer.ui.user.address;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.UserAddressRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.List;

public class UserAddressViewModel extends ViewModel {

    /**
     * Fixed at construction; the fragment compares it with the select mode to decide whether a row
     * tap returns the address.
     */
    private final int displayMode;

    /**
     * Kept mutable only inside this class; callers see it as read-only LiveData.
     */
    private final MutableLiveData<List<UserAddressBean>> userAddressList;

    public UserAddressViewModel(int displayMode) {
        this.userAddressList = new MutableLiveData<>();
        this.displayMode = displayMode;
    }

    public LiveData<List<UserAddressBean>> getUserAddressList() {
        return this.userAddressList;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    public void loadUserAddressList(boolean isRefresh, @NonNull DataLoadCallback<Boolean, AppException> callback) {
        UserInfoBean user = UserRepository.getInstance().getUserInfo();
        if (user == null) {
            // Without a signed-in user, the failure is reported synchronously on the calling
            // thread and no request is made.
            callback.onDataNotAvailable(new AppException(ErrorCode.NULL_ERROR_CODE));
            return ;
        }
        UserAddressRepository.getInstance().loadUserAddressList(user.getUserToken(), isRefresh, new DataLoadCallback<List<UserAddressBean>, AppException>() {
            @Override
            public void onDataLoaded(@Nullable List<UserAddressBean> data) {
                // postValue may be called from any thread and delivers the value to observers
                // later on the main thread; a null list is posted too.
                userAddressList.postValue(data);
                // The caller gets only a success flag; the list itself comes through
                // getUserAddressList.
                callback.onDataLoaded(true);
            }

            @Override
            public void onDataNotAvailable(AppException error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    public @Nullable UserAddressBean getUserAddressById(long userAddressId) {
        // getValue returns the last value set, so a list posted a moment ago may not be visible
        // yet.
        List<UserAddressBean> userAddressList = this.userAddressList.getValue();
        if (userAddressList == null)
            return null;

        // Returns null when no list has been loaded, when no address has the id, or when clone
        // throws.
        for(UserAddressBean userAddress: userAddressList) {
            if (userAddress.getUserAddressId() == userAddressId)
                try {
                    // The caller receives the result of clone() rather than the list element
                    // itself.
                    return (UserAddressBean) userAddress.clone();
                }catch (CloneNotSupportedException e) {
                    return null;
                }
        }

        return null;
    }

    public void addUserAddress(UserAddressBean userAddress, TaskExecCallback<List<UserAddressBean>, AppException> callback) {
        UserInfoBean user = UserRepository.getInstance().getUserInfo();
        if (user == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return ;
        }
        UserAddressRepository.getInstance().addUserAddress(user.getUserToken(), userAddress, new TaskExecCallback<List<UserAddressBean>, AppException>() {
            @Override
            public void onSuccess(List<UserAddressBean> data) {
                // The repository returns the full list after the add, and it replaces the current
                // one.
                userAddressList.postValue(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(AppException error) {
                callback.onFailed(error);
            }
        });
    }

    public void modifyUserAddress(UserAddressBean userAddress, TaskExecCallback<List<UserAddressBean>, AppException> callback) {
        UserInfoBean user = UserRepository.getInstance().getUserInfo();
        if (user == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return ;
        }
        UserAddressRepository.getInstance().modifyUserAddress(user.getUserToken(), userAddress, new TaskExecCallback<List<UserAddressBean>, AppException>() {
            @Override
            public void onSuccess(List<UserAddressBean> data) {
                // As with add, the whole returned list replaces the current one before the caller
                // is told.
                userAddressList.postValue(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(AppException error) {
                callback.onFailed(error);
            }
        });
    }

    public void setDefaultUserAddress(long userAddressId, TaskExecCallback<List<UserAddressBean>, AppException> callback) {
        UserInfoBean user = UserRepository.getInstance().getUserInfo();
        if (user == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return ;
        }
        UserAddressRepository.getInstance().setDefaultAddress(user.getUserToken(), userAddressId, new TaskExecCallback<List<UserAddressBean>, AppException>() {
            @Override
            public void onSuccess(List<UserAddressBean> data) {
                // Setting the default returns the full list, so every row's default flag is
                // redrawn together.
                userAddressList.postValue(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(AppException error) {
                callback.onFailed(error);
            }
        });
    }

    public void deleteUserAddress(long userAddressId, TaskExecCallback<List<UserAddressBean>, AppException> callback) {
        UserInfoBean user = UserRepository.getInstance().getUserInfo();
        if (user == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return ;
        }
        UserAddressRepository.getInstance().deleteUserAddress(user.getUserToken(), userAddressId, new TaskExecCallback<List<UserAddressBean>, AppException>() {
            @Override
            public void onSuccess(List<UserAddressBean> data) {
                // The list returned after the delete no longer holds the removed address, and
                // replaces the current one.
                userAddressList.postValue(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(AppException error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Lets a ViewModelProvider build this view model with a display mode, since its only
     * constructor takes one.
     */
    public static class ViewModelFactory implements ViewModelProvider.Factory {
        private final int displayMode;

        public ViewModelFactory(int displayMode) {
            this.displayMode = displayMode;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // True when the requested class is UserAddressViewModel or one of its supertypes.
            if (modelClass.isAssignableFrom(UserAddressViewModel.class)) {
                return (T) new UserAddressViewModel(this.displayMode);
            }
            // Any unrelated ViewModel class is rejected here.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
