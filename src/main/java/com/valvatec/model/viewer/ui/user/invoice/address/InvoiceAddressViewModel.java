/*
 * Holds the user's invoice addresses as LiveData and runs every load and change through
 * InvoiceAddressRepository. Each operation first reads the signed-in user from UserRepository,
 * failing at once with NULL_ERROR_CODE when there is none, and otherwise passes the user token to
 * the repository. On success it republishes the list the repository returned through
 * updateAddressList, then forwards the same data to the caller's callback; failures are forwarded
 * unchanged. The display mode is fixed at construction, which ViewModelFactory supplies, and it
 * decides whether a no-address entry leads the published list.
 */
package com.valvatec.model.viewer.ui.user.invoice.address;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.InvoiceAddressRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAddressViewModel extends ViewModel {
    public final static int DISPLAY_MODE_SELECT = 1;
    public final static int DISPLAY_MODE_MANAGE = 0;

    /**
     * Mutable inside the view model only; other classes receive it through getInvoiceAddressList
     * as read-only LiveData.
     */
    MutableLiveData<List<InvoiceAddressBean>> invoiceAddressList;

    private final int displayMode;

    public InvoiceAddressViewModel(int displayMode) {
        invoiceAddressList = new MutableLiveData<>();
        this.displayMode = displayMode;
    }

    public LiveData<List<InvoiceAddressBean>> getInvoiceAddressList() {
        return invoiceAddressList;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Uses postValue, so it can run on whatever thread the repository calls back on; the new value
     * reaches getValue and the observers later, on the main thread. In select mode the list is
     * copied with a fresh bean put first: two addresses become three entries, with the no-address
     * entry at index 0. In manage mode the repository's list is posted as it is.
     */
    private void updateAddressList(List<InvoiceAddressBean> invoiceAddressList) {
        if (displayMode == DISPLAY_MODE_SELECT) {
            List<InvoiceAddressBean> fixedList = new ArrayList<>();
            fixedList.add(0, new InvoiceAddressBean());
            fixedList.addAll(invoiceAddressList);
            this.invoiceAddressList.postValue(fixedList);
        } else {
            this.invoiceAddressList.postValue(invoiceAddressList);
        }
    }

    public void loadInvoiceAddressList(boolean refresh, DataLoadCallback<List<InvoiceAddressBean>, AppException> callback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null) {
            // When no user is signed in, this fails on the caller's thread without ever reaching
            // the repository.
            callback.onDataNotAvailable(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }
        InvoiceAddressRepository.getInstance().loadInvoiceAddressList(userInfo.getUserToken(), refresh, new DataLoadCallback<List<InvoiceAddressBean>, AppException>() {
            @Override
            public void onDataLoaded(List<InvoiceAddressBean> data) {
                updateAddressList(data);
                // The LiveData is updated before the caller is told, so an observer and the
                // callback both receive the new list.
                callback.onDataLoaded(data);
            }

            @Override
            public void onDataNotAvailable(AppException error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    /**
     * Searches the currently published value, so in select mode id 0 matches the no-address entry.
     * A clone is returned so callers can edit it without changing the published list. The result
     * is null when nothing is published yet, when no id matches, or when cloning throws.
     */
    public InvoiceAddressBean getInvoiceAddressById(long invoiceAddressId) {
        List<InvoiceAddressBean> invoiceAddressBeanList = invoiceAddressList.getValue();
        if (invoiceAddressBeanList == null) {
            return null;
        }
        for (InvoiceAddressBean invoiceAddressBean : invoiceAddressBeanList) {
            if (invoiceAddressBean.getUserAddressId() == invoiceAddressId) {
                try {
                    return (InvoiceAddressBean) invoiceAddressBean.clone();
                } catch (CloneNotSupportedException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Follows the same pattern as loading: on success, the repository's returned list replaces the
     * published one.
     */
    public void addInvoiceAddress(InvoiceAddressBean invoiceAddressBean, TaskExecCallback<List<InvoiceAddressBean>, AppException> callback) {
        UserInfoBean userInfoBean = UserRepository.getInstance().getUserInfo();
        if (userInfoBean == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }
        InvoiceAddressRepository.getInstance().addInvoiceAddress(userInfoBean.getUserToken(), invoiceAddressBean, new TaskExecCallback<List<InvoiceAddressBean>, AppException>() {
            @Override
            public void onSuccess(List<InvoiceAddressBean> data) {
                updateAddressList(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(AppException error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * The changed bean goes to the repository, and the list it returns is republished.
     */
    public void modifyInvoiceAddress(InvoiceAddressBean invoiceAddressBean, TaskExecCallback<List<InvoiceAddressBean>, AppException> callback) {
        UserInfoBean userInfoBean = UserRepository.getInstance().getUserInfo();
        if (userInfoBean == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }
        InvoiceAddressRepository.getInstance().modifyInvoiceAddress(userInfoBean.getUserToken(), invoiceAddressBean, new TaskExecCallback<List<InvoiceAddressBean>, AppException>() {
            @Override
            public void onSuccess(List<InvoiceAddressBean> data) {
                updateAddressList(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(AppException error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * On success, the repository's list without the deleted entry is republished, and that is how
     * the fragment's observer removes the row.
     */
    public void deleteInvoiceAddress(long invoiceAddressId, TaskExecCallback<List<InvoiceAddressBean>, AppException> callback) {
        UserInfoBean userInfoBean = UserRepository.getInstance().getUserInfo();
        if (userInfoBean == null) {
            callback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }
        InvoiceAddressRepository.getInstance().deleteInvoiceAddress(userInfoBean.getUserToken(), invoiceAddressId, new TaskExecCallback<List<InvoiceAddressBean>, AppException>() {
            @Override
            public void onSuccess(List<InvoiceAddressBean> data) {
                updateAddressList(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(AppException error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Needed because InvoiceAddressViewModel has no no-argument constructor; this factory hands
     * the chosen display mode to each instance it creates.
     */
    static public class ViewModelFactory implements ViewModelProvider.Factory {
        private final int displayMode;

        public ViewModelFactory(int displayMode) {
            this.displayMode = displayMode;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Any class assignable from InvoiceAddressViewModel receives a new instance with the
            // stored mode; every other class is rejected with IllegalArgumentException.
            if (modelClass.isAssignableFrom(InvoiceAddressViewModel.class)) {
                return (T) new InvoiceAddressViewModel(displayMode);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
