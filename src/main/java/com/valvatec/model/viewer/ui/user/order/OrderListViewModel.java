/*
 * Holds the order list for one status filter and pages it in from the order repository five orders
 * at a time. Every load goes through the private loadOrderList(fromIndex, ...), which fetches with
 * the current user's token and appends to the existing list only when fromIndex is positive. It
 * then publishes a new list with postValue and records the server's count for this filter in
 * totalCount. canLoad compares that count and the list size with the last visible position to
 * decide when to fetch the next page. cancelOrder and confirmReceipt send their action and, on
 * success, clear the list and reload it from the start before reporting back.
 */
package com.valvatec.model.viewer.ui.user.order;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.OrderFilter;
import com.valvatec.model.viewer.data.UserOrderRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.data.bean.OrderListResult;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.data.bean.UserOrderBean;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.ArrayList;
import java.util.List;

public class OrderListViewModel extends ViewModel {
    /**
     * Null before the first load and right after a reload or an order action; the fragment's
     * adapter treats null as an empty list.
     */
    private final MutableLiveData<List<UserOrderBean>> orderList;
    private final String filterStr;
    /**
     * The total number of orders matching the filter, as reported by the last successful load. It
     * stays 0 until then, so canLoad returns false.
     */
    private int totalCount = 0;

    public OrderListViewModel(String filterStr) {
        this.orderList = new MutableLiveData<>();
        this.filterStr = filterStr;
    }

    public LiveData<List<UserOrderBean>> getOrderList() {
        return orderList;
    }

    private int getItemCount() {
        List<UserOrderBean> value = this.orderList.getValue();
        return value != null ? value.size() : 0;
    }

    /**
     * Returns false once everything counted by the server is loaded. Otherwise it loads when the
     * last visible position is within one of the end: with 10 loaded, position 9 qualifies (10 - 9
     * = 1) and 8 does not. A position of -1 gives a large difference and also returns false.
     */
    public boolean canLoad(int lastVisibleItemPosition) {
        if (totalCount <= getItemCount())
            return false;
        return getItemCount() - lastVisibleItemPosition < 2;
    }

    /**
     * Maps the filter to its matching summary count. The pending-delivery filter sums the
     * pending-production and in-production counts, for example 2 + 3 = 5. An unrecognised filter
     * gives 0, which stops paging, and a null filter makes equals throw a NullPointerException.
     */
    private int parseTotalCount(OrderListResult.OrderSummary orderSummary) {
        if (filterStr.equals(OrderFilter.ALL)) {
            return orderSummary.getTotalCount();
        } else if (filterStr.equals(OrderFilter.UNPAID)) {
            return orderSummary.getUnpaidCount();
        } else if (filterStr.equals(OrderFilter.PENDINGDELY)) {
            return orderSummary.getPendProdCount() + orderSummary.getProdingCount();
        } else if (filterStr.equals(OrderFilter.DELYING)) {
            return orderSummary.getDelyingCount();
        } else {
            return 0;
        }
    }

    /**
     * With no logged-in user it reports INVALID_USER_CREDENTIAL, when a callback is given, and
     * sends no request. Each request asks for 5 orders starting at fromIndex.
     */
    private void loadOrderList(int fromIndex, DataLoadCallback<OrderListResult, AppException> callback) {
        UserInfoBean currUser = UserRepository.getInstance().getUserInfo();
        if (null == currUser) {
            if (null != callback)
                callback.onDataNotAvailable(new AppException(ErrorCode.INVALID_USER_CREDENTIAL));
            return;
        }

        String userToken = currUser.getUserToken();
        UserOrderRepository.getInstance().loadOrderList(userToken, this.filterStr, fromIndex, 5,
            new DataLoadCallback<OrderListResult, AppException>() {
                @Override
                public void onDataLoaded(OrderListResult data) {
                    // A new list is built rather than appended in place so LiveData observers
                    // receive a distinct value; a load from index 0 starts from an empty list.
                    List<UserOrderBean> newList = new ArrayList<>();
                    List<UserOrderBean> orderList = OrderListViewModel.this.orderList.getValue();
                    // A fromIndex of 0 discards any list still held, so a reload replaces the data
                    // instead of appending to it.
                    if (null != orderList && fromIndex > 0)
                        newList.addAll(orderList);
                    newList.addAll(data.getOrderList());
                    // postValue is used because the repository callback may arrive off the main
                    // thread; observers receive the new list later, on the main thread.
                    OrderListViewModel.this.orderList.postValue(newList);
                    // totalCount is refreshed on every successful page, so changes on the server
                    // between pages are reflected in canLoad.
                    OrderListViewModel.this.totalCount = parseTotalCount(data.getOrderSummary());
                    if (null != callback)
                        callback.onDataLoaded(data);
                }

                @Override
                public void onDataNotAvailable(AppException exception) {
                    if (null != callback)
                        callback.onDataNotAvailable(exception);
                }
            }
        );
    }

    /**
     * The next page starts at the current list size; for example, with 10 orders loaded the
     * request starts at index 10.
     */
    public void loadOrderList(DataLoadCallback<OrderListResult, AppException> callback) {
        loadOrderList(getItemCount(), callback);
    }

    public void reloadOrderList(DataLoadCallback<OrderListResult, AppException> callback) {
        // setValue runs immediately, so it must be called on the main thread as the fragment does.
        // Clearing the list first empties the screen while the first page loads.
        orderList.setValue(null);
        loadOrderList(0, callback);
    }

    public void cancelOrder(String orderNo, TaskExecCallback<OrderInfoBean, AppException> callback) {
        UserInfoBean currUser = UserRepository.getInstance().getUserInfo();
        if (null == currUser) {
            callback.onFailed(new AppException(ErrorCode.INVALID_USER_CREDENTIAL));
            return;
        }
        String userToken = currUser.getUserToken();
        UserOrderRepository.getInstance().cancelOrder(userToken, orderNo,
            new TaskExecCallback<OrderInfoBean, AppException>() {
                 @Override
                 public void onSuccess(OrderInfoBean result) {
                     // The reload passes no callback, so its result or failure reaches the screen
                     // only through the LiveData. The caller's callback runs right after the
                     // reload is started, not after it finishes.
                     orderList.postValue(null);
                     loadOrderList(0, null);
                     callback.onSuccess(result);
                 }

                 @Override
                 public void onFailed(AppException exception) {
                     callback.onFailed(exception);
                 }
            }
        );
    }

    public void confirmReceipt(String orderNo, TaskExecCallback<OrderInfoBean, AppException> callback) {
        UserInfoBean currUser = UserRepository.getInstance().getUserInfo();
        if (null == currUser) {
            callback.onFailed(new AppException(ErrorCode.INVALID_USER_CREDENTIAL));
            return;
        }
        String userToken = currUser.getUserToken();
        UserOrderRepository.getInstance().confirmReceipt(userToken, orderNo,
                new TaskExecCallback<OrderInfoBean, AppException>() {
                     @Override
                     public void onSuccess(OrderInfoBean result) {
                         // Same reset-and-reload sequence as cancelOrder, started after the
                         // receipt is confirmed.
                         orderList.postValue(null);
                         loadOrderList(0, null);
                         callback.onSuccess(result);
                     }

                     @Override
                     public void onFailed(AppException exception) {
                         callback.onFailed(exception);
                     }
                }
        );
    }


    /**
     * Supplies the filter string to the constructor, which the default ViewModelProvider factory
     * cannot pass.
     */
    public static class ViewModelFactory implements ViewModelProvider.Factory {
        private final String filterStr;
        public ViewModelFactory(String filterStr) {
            this.filterStr = filterStr;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(OrderListViewModel.class)) {
                return (T) new OrderListViewModel(this.filterStr);
            }
            // Requests for any class that OrderListViewModel cannot be assigned to are rejected.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
