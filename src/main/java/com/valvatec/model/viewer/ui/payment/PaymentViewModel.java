/*
 * Holds the state for one order's payment screen: the order number given through ViewModelFactory,
 * the loaded order in userOrder, and the selected method in methodIndex. Each server action first
 * reads the user from UserRepository and fails its callback at once when there is none. Otherwise
 * it passes the user token and order number to UserOrderRepository or PaymentRepository along with
 * the caller's callback.
 */
package com.valvatec.model.viewer.ui.payment;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.PaymentRepository;
import com.valvatec.model.viewer.data.UserOrderRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

public class PaymentViewModel extends ViewModel {

    private final MutableLiveData<OrderInfoBean> userOrder = new MutableLiveData<>();
    /**
     * Starts at 1 rather than null, so getMethodIndexValue returns a value before any tap.
     */
    private final MutableLiveData<Integer> methodIndex = new MutableLiveData<>(1);
    private final String orderNo;

    public PaymentViewModel(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public LiveData<OrderInfoBean> getUserOrder() {
        return userOrder;
    }

    public LiveData<Integer> getMethodIndex() {
        return methodIndex;
    }

    public Integer getMethodIndexValue() {
        return this.methodIndex.getValue();
    }

    /**
     * setValue must be called on the main thread, as LiveData requires; the list's click handler
     * calls it from there.
     */
    public void setMethodIndex(int idx) {
        this.methodIndex.setValue(idx);
    }

    public void loadUserOrder(final DataLoadCallback<OrderInfoBean, AppException> dataLoadCallback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if(userInfo == null) {
            // With no logged-in user, this fails immediately with NULL_ERROR_CODE, on the caller's
            // thread, without reaching the repository.
            dataLoadCallback.onDataNotAvailable(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }

        // 异步加载
        UserOrderRepository.getInstance()
                .loadOrderInfo(userInfo.getUserToken(), this.orderNo, new DataLoadCallback<OrderInfoBean, AppException>() {
                    @Override
                    public void onDataLoaded(OrderInfoBean data) {
                        // postValue hands the order to the main thread later, so the caller's
                        // onDataLoaded runs before observers of userOrder see the order.
                        userOrder.postValue(data);
                        dataLoadCallback.onDataLoaded(data);
                    }

                    @Override
                    public void onDataNotAvailable(AppException e) {
                        dataLoadCallback.onDataNotAvailable(e);
                    }
                });
    }

    public void applyAppPayment(int paymentMethod, TaskExecCallback<String, AppException> taskExecCallback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if(userInfo == null) {
            // This is the same no-user check as in loadUserOrder, with the same NULL_ERROR_CODE.
            taskExecCallback.onFailed(new AppException(ErrorCode.NULL_ERROR_CODE));
            return;
        }

        PaymentRepository.getInstance()
                .applyAppPayment(
                        userInfo.getUserToken(), this.orderNo, paymentMethod, taskExecCallback);
    }

    public void syncPaymentResult4Alipay(String paymentResultData, TaskExecCallback<Boolean, AppException> taskExecCallback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if(userInfo == null) {
            // Unlike the two methods above, a missing user here fails with
            // INVALID_USER_CREDENTIAL.
            taskExecCallback.onFailed(new AppException(ErrorCode.INVALID_USER_CREDENTIAL));
            return;
        }

        PaymentRepository.getInstance()
                .syncAlipayPaymentResult(userInfo.getUserToken(), this.orderNo, paymentResultData, taskExecCallback);
    }

    /**
     * Passes the order number into the view model's constructor. ViewModelProvider calls create
     * only when the owner has no PaymentViewModel yet, so an existing instance keeps its original
     * order number.
     */
    public static class ViewModelFactory implements ViewModelProvider.Factory {
        private String orderNo;

        public ViewModelFactory(String orderNo) {
            this.orderNo = orderNo;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Any requested class that is not PaymentViewModel or one of its supertypes is
            // rejected.
            if (modelClass.isAssignableFrom(PaymentViewModel.class)) {
                return (T) new PaymentViewModel(orderNo);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
