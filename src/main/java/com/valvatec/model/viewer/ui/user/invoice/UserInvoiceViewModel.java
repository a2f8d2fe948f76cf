/*
 * Holds the signed-in user's invoice title list for the invoice screens. Every load, add, modify
 * and delete goes through the user invoice repository with the current user's token. Each public
 * operation first reads the stored user info. When there is none, it fails its callback with a
 * null-error AppException and sends no request. On success the repository's list is published to
 * invTmplList, with a blank entry in front in select mode, before the caller's callback runs.
 * getUserInvoiceById searches that published list, so it only finds entries after one of these
 * operations has posted a result.
 */
package com.valvatec.model.viewer.ui.user.invoice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.UserInvoiceRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发票抬头业务逻辑类
 */
public class UserInvoiceViewModel extends ViewModel {

    /**
     * Latest list published by updateInvoiceList. It stays null until the first successful
     * repository result, and getUserInvoiceById treats that as no match.
     */
    MutableLiveData<List<UserInvoiceBean>> invTmplList = new MutableLiveData<>();

    /**
     * Fixed at construction by the factory and compared with UserInvoiceActivity.SELECT_MODE to
     * decide whether a blank first entry is added.
     */
    private final int displayMode;

    public UserInvoiceViewModel(int displayMode) {
        this.displayMode = displayMode;
    }

    public LiveData<List<UserInvoiceBean>> getInvTmplList() {
        return invTmplList;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Publishes with postValue, so repository callbacks may call it from any thread, and observers
     * receive the value later on the main thread. In select mode the templates are copied into a
     * new list behind a fresh UserInvoiceBean at index 0, so three templates from the server
     * become four items with the blank one first. Only the local variable is reassigned, so the
     * caller's list, which is also passed on to its callback, keeps its three items without the
     * blank one.
     */
    private void updateInvoiceList(List<UserInvoiceBean> tmplList) {
        if (displayMode == UserInvoiceActivity.SELECT_MODE) {
            List<UserInvoiceBean> newList = new ArrayList<>();
            // 选择模式下在最前面插入
            UserInvoiceBean empty = new UserInvoiceBean();
            newList.add(0, empty);
            newList.addAll(tmplList);
            tmplList = newList;
        }
        invTmplList.postValue(tmplList);
    }

    public void loadUserInvoiceList(boolean isUsed,
                                    DataLoadCallback<List<UserInvoiceBean>, AppException> callback) {
        // With no stored user the caller hears about it synchronously through onDataNotAvailable.
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null) {
            callback.onDataNotAvailable(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }
        UserInvoiceRepository.getInstance().loadUserInvoiceList(userInfo.getUserToken(), isUsed,
                new DataLoadCallback<List<UserInvoiceBean>, AppException>() {
                    @Override
                    public void onDataLoaded(List<UserInvoiceBean> data) {
                        // The list is posted before the caller's callback runs, so a caller
                        // reacting to success can count on the LiveData update already being
                        // queued.
                        updateInvoiceList(data);
                        callback.onDataLoaded(data);
                    }

                    @Override
                    public void onDataNotAvailable(AppException exception) {
                        callback.onDataNotAvailable(exception);
                    }
                });
    }

    @Nullable
    public UserInvoiceBean getUserInvoiceById(long invoiceId) {
        // getValue returns what has been delivered so far, so a value posted by postValue but not
        // yet dispatched on the main thread is not seen here. In select mode this list includes
        // the blank leading entry.
        List<UserInvoiceBean> tmplList = invTmplList.getValue();
        if (tmplList == null) {
            return null;
        }
        for (UserInvoiceBean invTmpl : tmplList) {
            if (invTmpl.getInvTmplId() == invoiceId) {
                // Returns clone() of the first entry whose id matches. A
                // CloneNotSupportedException is reported as null, the same as not found.
                try {
                    return (UserInvoiceBean) invTmpl.clone();
                } catch (CloneNotSupportedException ignore) {
                    return null;
                }
            }
        }
        return null;
    }

    public void addUserInvoice(UserInvoiceBean invoice, TaskExecCallback<List<UserInvoiceBean>,
            AppException> callback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }
        // The list the repository returns replaces the published one wholesale; the invoice is not
        // inserted locally.
        UserInvoiceRepository.getInstance().addUserInvoice(userInfo.getUserToken(), invoice,
                new TaskExecCallback<List<UserInvoiceBean>, AppException>() {
                    @Override
                    public void onSuccess(List<UserInvoiceBean> list) {
                        updateInvoiceList(list);
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailed(AppException exception) {
                        callback.onFailed(exception);
                    }
                });
    }

    public void modifyUserInvoice(UserInvoiceBean invoice, TaskExecCallback<List<UserInvoiceBean>,
            AppException> callback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }
        UserInvoiceRepository.getInstance().modifyUserInvoice(userInfo.getUserToken(), invoice,
                new TaskExecCallback<List<UserInvoiceBean>, AppException>() {
                    @Override
                    public void onSuccess(List<UserInvoiceBean> list) {
                        updateInvoiceList(list);
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailed(AppException exception) {
                        callback.onFailed(exception);
                    }
                });
    }

    /**
     * Sends the invoice id to the repository's deleteUserInvoice and, on success, publishes the
     * remaining list the repository returns.
     */
    public void deleteUserAddress(long invoiceId,
                                  TaskExecCallback<List<UserInvoiceBean>, AppException> callback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }
        UserInvoiceRepository.getInstance().deleteUserInvoice(userInfo.getUserToken(), invoiceId,
                new TaskExecCallback<List<UserInvoiceBean>, AppException>() {
                    @Override
                    public void onSuccess(List<UserInvoiceBean> list) {
                        updateInvoiceList(list);
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailed(AppException exception) {
                        callback.onFailed(exception);
                    }
                });
    }

    public static class ViewModelFactory implements ViewModelProvider.Factory {

        private final int displayMode;

        public ViewModelFactory(int displayMode) {
            this.displayMode = displayMode;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Accepts UserInvoiceViewModel or any of its supertypes. Any other requested class
            // throws, so this factory serves only this view model.
            if (modelClass.isAssignableFrom(UserInvoiceViewModel.class)) {
                //noinspection unchecked
                return (T) new UserInvoiceViewModel(displayMode);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
