/*
 * Holds the cart screen's state as a LiveData list that pairs each cart item with a client-side
 * check flag, and turns user actions into repository calls. Loading, count changes and deletions
 * go through CartRepository with the current user's token. Each success rebuilds the list with
 * buildCheckableCartItemList, so check flags survive the refresh, and then posts it. The toggle,
 * select-all, selection and cost methods read or change the current list in place. Checked item
 * ids are sent to the checkout repository, and view files are downloaded on the application's
 * executor.
 */
package com.valvatec.model.viewer.ui.cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.CartRepository;
import com.valvatec.model.viewer.data.CheckoutRepository;
import com.valvatec.model.viewer.data.ModelRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.CartItemBean;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CartItemListViewModel extends ViewModel {
    /**
     * Pairs a server cart item with a check flag that exists only on the client; the toggle
     * methods change the flag in place.
     */
    static class CheckableCartItemBean {
        public CartItemBean cartItem;
        public boolean isChecked;

        public CheckableCartItemBean(CartItemBean cartItem, boolean isChecked) {
            this.cartItem = cartItem;
            this.isChecked = isChecked;
        }
    }
    /**
     * Null until the first successful load or update; each reader checks for null before use.
     */
    private final MutableLiveData<List<CheckableCartItemBean>> checkableCartItemList;

    public CartItemListViewModel() {
        this.checkableCartItemList = new MutableLiveData<>();
    }

    public LiveData<List<CheckableCartItemBean>> getCheckableCartItemList() {
        return checkableCartItemList;
    }

    /**
     * Linear search by cart item id; returns null when the list is null or the id is absent.
     */
    private CheckableCartItemBean findCheckableCartItem(long cartItemId,
                                                        List<CheckableCartItemBean> localCartItemList) {
        if( localCartItemList == null )
            return null;
        for(CheckableCartItemBean cartItem : localCartItemList ) {
            if( cartItem.cartItem.getCartItemId() == cartItemId )
                return cartItem;
        }

        return null;
    }

    // 构建新的可勾选列表：保留已有条目的勾选状态，新条目默认勾选；结果需由调用方更新到视图
    public List<CheckableCartItemBean> buildCheckableCartItemList(List<CartItemBean> cartItemList) {
        List<CheckableCartItemBean> updatedCartItemList = new ArrayList<>();
        if( cartItemList == null )
            return updatedCartItemList;

        List<CheckableCartItemBean> localCartItemList = checkableCartItemList.getValue();
        for(CartItemBean cartItem : cartItemList) {
            CheckableCartItemBean cachedCartItem = findCheckableCartItem(cartItem.getCartItemId(), localCartItemList);
            // Example: if item 7 was unchecked before a reload, it stays unchecked; an id not seen
            // before starts checked.
            boolean isChecked = cachedCartItem == null || cachedCartItem.isChecked;
            CheckableCartItemBean checkableCartItem = new CheckableCartItemBean(cartItem, isChecked);
            updatedCartItemList.add(checkableCartItem);
        }

        return updatedCartItemList;
    }

    /**
     * Without a logged-in user it returns without calling the callback. On success the rebuilt
     * list is posted and the callback receives true.
     */
    public void loadCartItemList(boolean forceReload, DataLoadCallback<Boolean, AppException> callback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null)
            return;

        CartRepository.getInstance().loadCartItemList(userInfo.getUserToken(),
                forceReload, new DataLoadCallback<List<CartItemBean>, AppException>() {
                    @Override
                    public void onDataLoaded(List<CartItemBean> cartItemList) {
                        List<CheckableCartItemBean> updatedCartItemList = buildCheckableCartItemList(cartItemList);
                        // postValue is used because the repository callback may run off the main
                        // thread; the value reaches observers later on the main thread, so
                        // getValue may still return the old list when the callback runs.
                        checkableCartItemList.postValue(updatedCartItemList);
                        callback.onDataLoaded(true);
                    }

                    @Override
                    public void onDataNotAvailable(AppException error) {
                        callback.onDataNotAvailable(error);
                    }
                });
    }

    /**
     * Flips one item's flag in place and sets the same list again so observers are notified;
     * setValue requires the main thread. Unknown ids are ignored.
     */
    public void switchItemChecked(Long cartItemId) {
        List<CheckableCartItemBean> localCartItemList = checkableCartItemList.getValue();
        CheckableCartItemBean checkableCartItem = findCheckableCartItem(cartItemId, localCartItemList);
        if( checkableCartItem == null )
            return ;

        checkableCartItem.isChecked = !checkableCartItem.isChecked;
        checkableCartItemList.setValue(localCartItemList);
    }

    public boolean isAllChecked() {
        List<CheckableCartItemBean> localCartItemList = checkableCartItemList.getValue();
        if( localCartItemList == null )
            return false;

        for(CheckableCartItemBean checkableCartItem : localCartItemList) {
            if( !checkableCartItem.isChecked )
                return false;
        }
        return true;
    }

    /**
     * Checks every item unless all are already checked, in which case it unchecks them all.
     * Example: with three items and two checked, isAllChecked is false, so all three become
     * checked. An empty list counts as all checked, so nothing changes, but observers are still
     * notified.
     */
    public void switchAllCheck() {
        List<CheckableCartItemBean> localCartItemList = checkableCartItemList.getValue();
        boolean isAllCheck = !isAllChecked();
        if( localCartItemList != null ) {
            for(CheckableCartItemBean checkableCartItem : localCartItemList)
                checkableCartItem.isChecked = isAllCheck;
            checkableCartItemList.setValue(localCartItemList);
        }
    }
    /**
     * True when no item is checked, including when the list is null or empty.
     */
    public boolean isSelectEmpty() {
        List<CheckableCartItemBean> localCartItemList = checkableCartItemList.getValue();
        if( localCartItemList == null )
            return true;

        for(CheckableCartItemBean checkableCartItem : localCartItemList) {
            if( checkableCartItem.isChecked )
                return false;
        }
        return true;
    }

    /**
     * Sums only the checked items: (nominal base cost + post-processing cost) times item count.
     * Example: 10.5 + 2.0 gives 12.5 per unit, and 3 units add 37.5.
     */
    public float calcCheckedCost() {
        List<CheckableCartItemBean> localCartItemList = checkableCartItemList.getValue();
        if( localCartItemList == null )
            return 0;

        float totalCost = 0;
        for(CheckableCartItemBean checkableCartItem : localCartItemList) {
            if( !checkableCartItem.isChecked )
                continue;
            CartItemBean.PriceSet priceSet = checkableCartItem.cartItem.calcModelPriceSet();
            float cartItemCost = priceSet.nomBaseCost + priceSet.postProcCost;
            totalCost += cartItemCost * checkableCartItem.cartItem.getItemCount();
        }
        return totalCost;
    }

    /**
     * Does nothing when the item is not in the local list or already has the requested count, so
     * no server call is made. The server returns the whole cart, which replaces the local list
     * while keeping check flags; on failure the list stays as it was.
     */
    public void setCartItemCount(long cartItemId, int count) {
        List<CheckableCartItemBean> localCartItemList = checkableCartItemList.getValue();
        CheckableCartItemBean checkableCartItem = findCheckableCartItem(cartItemId, localCartItemList);
        if( checkableCartItem == null || checkableCartItem.cartItem.getItemCount() == count )
            return ;

        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if( userInfo == null )
            return;

        CartRepository.getInstance().setCartItemCount(userInfo.getUserToken(), cartItemId, count,
                new TaskExecCallback<List<CartItemBean>, AppException>() {
                    @Override
                    public void onSuccess(List<CartItemBean> result) {
                        List<CheckableCartItemBean> updatedCartItemList = buildCheckableCartItemList(result);
                        checkableCartItemList.postValue(updatedCartItemList);
                    }

                    @Override
                    public void onFailed(AppException error) {
                    }
                });
    }

    /**
     * Deletion also returns the full remaining cart; rebuilding it drops the removed item and
     * keeps the other items' flags.
     */
    public void delCartItem(long cartItemId) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if( userInfo == null )
            return;

        CartRepository.getInstance().delCartItem(userInfo.getUserToken(), cartItemId,
                new TaskExecCallback<List<CartItemBean>, AppException>() {
                    @Override
                    public void onSuccess(List<CartItemBean> result) {
                        List<CheckableCartItemBean> updatedCartItemList = buildCheckableCartItemList(result);
                        checkableCartItemList.postValue(updatedCartItemList);
                    }

                    @Override
                    public void onFailed(AppException error) {
                    }
                });
    }

    // 将被选中的购物车条目提交至结账流程
    public void setCheckableCartItemList(TaskExecCallback<String, AppException> callback) {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        if (userInfo == null)
            return;

        List<CheckableCartItemBean> localCartItemList = checkableCartItemList.getValue();
        if( localCartItemList == null )
            return;
        // Ids are collected in list order. When there is no user, no list, or nothing checked, the
        // method returns without calling the callback.
        List<Long> cartItemIdList = new ArrayList<>();
        for(CheckableCartItemBean cartItem : localCartItemList) {
            if( cartItem.isChecked )
                cartItemIdList.add(cartItem.cartItem.getCartItemId());
        }
        if( cartItemIdList.size() == 0 )
            return ;

        CheckoutRepository.getInstance().setCheckoutList(userInfo.getUserToken(), cartItemIdList, callback);
    }

    /**
     * The download runs on the shared executor, so the callback is invoked on a worker thread
     * rather than the main thread. An IOException becomes a NETWORK_STATE_EXCEPTION that carries
     * the exception message.
     */
    public void downloadViewFile(final String srcViewFileUrl, final File targetFile,
                                 final TaskExecCallback<Boolean, AppException> callback) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ModelRepository.getInstance().downloadFile(srcViewFileUrl, targetFile);
                    callback.onSuccess(true);
                } catch (IOException e) {
                    callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                }
            }
        });
    }
}
