/*
 * Holds one order's details for the detail screen and runs actions on it, keyed by the order
 * number given at construction. The constructor starts the load at once, and UserOrderRepository's
 * result or failure is posted into one of two LiveData fields that the activity observes. Cancel
 * and confirm receipt follow one pattern: read the current user's token, call the repository, post
 * the returned order into the same order LiveData so observers redraw, then pass the outcome to
 * the caller's callback. ViewModelFactory exists because the default factory cannot supply the
 * order number.
 */
package com.valvatec.model.viewer.ui.user.order.detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.UserOrderRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

public class OrderInfoViewModel extends ViewModel {

    private final String orderNo;

    /**
     * Stays null until the first load succeeds; the activity treats null as still loading.
     */
    private final MutableLiveData<OrderInfoBean> orderInfo = new MutableLiveData<>();

    private final MutableLiveData<AppException> loadError = new MutableLiveData<>();

    public OrderInfoViewModel(String orderNo) {
        this.orderNo = orderNo;

        // Loading starts here, so it runs once per view model instance rather than once per
        // activity creation.
        loadOrderInfo();
    }

    public LiveData<OrderInfoBean> getOrderInfo() {
        return orderInfo;
    }

    public LiveData<AppException> getLoadError() {
        return loadError;
    }

    public void loadOrderInfo() {

        // With no logged-in user the method returns without setting either LiveData, so the screen
        // stays in its loading state and shows no error.
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();

        if (userInfo == null) {
            return;
        }

        UserOrderRepository.getInstance().loadOrderInfo(userInfo.getUserToken(), orderNo,
                new DataLoadCallback<OrderInfoBean, AppException>() {
                    @Override
                    public void onDataLoaded(OrderInfoBean result) {

                        // postValue may be called from any thread and delivers on the main thread;
                        // if several posts arrive before it runs, observers see only the last.
                        orderInfo.postValue(result);
                    }

                    @Override
                    public void onDataNotAvailable(AppException e) {
                        loadError.postValue(e);
                    }
                });

    }

    public void cancelOrder(TaskExecCallback<OrderInfoBean, AppException> callback) {

        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();

        if (userInfo == null) {
            // With no user, the failure is reported synchronously on the caller's thread and the
            // repository is never called.
            callback.onFailed(new AppException(ErrorCode.INVALID_USER_CREDENTIAL));
        }
        else {
            UserOrderRepository.getInstance().cancelOrder(userInfo.getUserToken(), orderNo,
                    new TaskExecCallback<OrderInfoBean, AppException>() {
                        @Override
                        public void onSuccess(OrderInfoBean result) {
                            // The new order is posted before the caller is notified, so the
                            // observer's redraw is already queued when the caller reacts.
                            orderInfo.postValue(result);

                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailed(AppException e) {
                            callback.onFailed(e);
                        }
                    });
        }
    }

    public void confirmReceipt(TaskExecCallback<OrderInfoBean, AppException> callback) {

        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();

        if (userInfo == null) {
            callback.onFailed(new AppException(ErrorCode.INVALID_USER_CREDENTIAL));
        }
        else {
            UserOrderRepository.getInstance().confirmReceipt(userInfo.getUserToken(), orderNo,
                    new TaskExecCallback<OrderInfoBean, AppException>() {
                        @Override
                        public void onSuccess(OrderInfoBean result) {
                            orderInfo.postValue(result);

                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailed(AppException e) {
                            callback.onFailed(e);
                        }
                    });
        }
    }

    public static class ViewModelFactory implements ViewModelProvider.Factory {
        private String orderNo;

        public ViewModelFactory(String orderNo) {
            this.orderNo = orderNo;
        }


        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Accepts OrderInfoViewModel or any supertype of it, such as ViewModel; the unchecked
            // cast then holds because the object created is always an OrderInfoViewModel.
            if (modelClass.isAssignableFrom(OrderInfoViewModel.class))
                return (T) new OrderInfoViewModel(orderNo);
            else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
