/*
 * Holds the checkout state for one key: the checkout items and costs, the buyer info, the delivery
 * address with its freight, the invoice and its mailing address, and the comment. Each pick loads
 * the user's current list from its repository and posts the matching bean. The chosen ids are kept
 * so the check methods can resolve the same picks again after the lists have changed. Results
 * arrive through postValue, and a failed load leaves the old value in place. Without a logged-in
 * user every load does nothing, and submitting fails.
 */
package com.valvatec.model.viewer.ui.checkout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.data.CheckoutRepository;
import com.valvatec.model.viewer.data.InvoiceAddressRepository;
import com.valvatec.model.viewer.data.UserAddressRepository;
import com.valvatec.model.viewer.data.UserInvoiceRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.CheckoutInfoBean;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.data.bean.PurchaseInfoBean;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.List;

/**
 * 结账：结账列表及其费用、配送地址与运费、发票、发票邮寄地址、备注和购买人信息。
 * Shared by the checkout screen and the buyer's-info screen of one CheckoutActivity.
 */
public class CheckoutViewModel extends ViewModel {

    /**
     * Sent with the checkout load, the freight query and the submit, so all of them refer to the
     * same checkout.
     */
    private final String keyId;

    private final MutableLiveData<CheckoutInfoBean> checkoutInfo = new MutableLiveData<>();
    /**
     * Starts as an empty string, so the comment binds to text rather than null; submit still maps
     * a null comment to an empty string.
     */
    private final MutableLiveData<String> userComment = new MutableLiveData<>("");
    private final MutableLiveData<UserAddressBean> userAddress = new MutableLiveData<>();
    private final MutableLiveData<UserInvoiceBean> userInvoice = new MutableLiveData<>();
    /**
     * Null while no invoice is chosen; a bean with id 0 while an invoice is chosen but no address
     * to mail it to.
     */
    private final MutableLiveData<InvoiceAddressBean> invoiceAddress = new MutableLiveData<>();
    private final MutableLiveData<Float> freightCost = new MutableLiveData<>();
    private final MutableLiveData<PurchaseInfoBean> purchaseInfo = new MutableLiveData<>();
    /**
     * The list position to restore; clearScrollPosition sets it back to null when there is none.
     */
    private final MutableLiveData<Integer> scrollPosition = new MutableLiveData<>();
    /** The delivery address the user picked, taken at once; 0 for the default address. */
    private long chosenUserAddressId;
    /** The invoice template and the invoice address the user picked, taken at once; 0 for none. */
    private long chosenInvTmplId;
    /**
     * Kept only while an invoice is chosen: switching to no invoice, or to one that no longer
     * exists, resets it to 0.
     */
    private long chosenInvoiceAddressId;

    public CheckoutViewModel(String keyId) {
        this.keyId = keyId;
    }

    public LiveData<CheckoutInfoBean> getCheckoutInfo() {
        return checkoutInfo;
    }

    public LiveData<String> getUserComment() {
        return userComment;
    }

    public String getUserCommentStr() {
        return userComment.getValue();
    }

    public void setUserComment(String comment) {
        userComment.setValue(comment);
    }

    public LiveData<UserAddressBean> getUserAddress() {
        return userAddress;
    }

    public LiveData<UserInvoiceBean> getUserInvoice() {
        return userInvoice;
    }

    public LiveData<InvoiceAddressBean> getInvoiceAddress() {
        return invoiceAddress;
    }

    public LiveData<Float> getFreightCost() {
        return freightCost;
    }

    public LiveData<PurchaseInfoBean> getPurchaseInfo() {
        return purchaseInfo;
    }

    public LiveData<Integer> getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int position) {
        scrollPosition.setValue(position);
    }

    public void clearScrollPosition() {
        scrollPosition.setValue(null);
    }

    private String userToken() {
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();
        return userInfo == null ? null : userInfo.getUserToken();
    }

    /**
     * 加载结账列表及其费用，以及购买人信息
     */
    public void loadCheckoutItemList() {
        // With no logged-in user nothing is requested, and the LiveData keep whatever they held.
        String token = userToken();
        if (token == null) {
            return;
        }
        // The two requests run independently and may finish in either order; postValue is used
        // because the callbacks may come from a background thread, and a failure leaves the
        // current value in place.
        CheckoutRepository.getInstance().loadCheckoutInfo(token, keyId, new DataLoadCallback<CheckoutInfoBean, AppException>() {
            @Override
            public void onDataLoaded(CheckoutInfoBean data) {
                checkoutInfo.postValue(data);
            }

            @Override
            public void onDataNotAvailable(AppException e) {
            }
        });
        CheckoutRepository.getInstance().loadPurchaseInfo(token, new DataLoadCallback<PurchaseInfoBean, AppException>() {
            @Override
            public void onDataLoaded(PurchaseInfoBean data) {
                purchaseInfo.postValue(data);
            }

            @Override
            public void onDataNotAvailable(AppException e) {
            }
        });
    }

    /**
     * 总计：模型费用、补正费用和运费之和
     */
    public float calcTotalMoney() {
        // Zero until the checkout info has loaded, and missing freight counts as zero; for
        // example, base 100, material 20, post-processing 5 and freight 12 give 137.
        CheckoutInfoBean info = checkoutInfo.getValue();
        if (info == null) {
            return 0f;
        }
        Float freight = freightCost.getValue();
        return info.getTotalBaseCost() + info.getTotalMatCompCost() + info.getTotalPostProcCompCost()
                + (freight != null ? freight : 0f);
    }

    /**
     * Takes the chosen delivery address afresh from the user's list (it may have been edited or
     * deleted meanwhile), or the default address when none is chosen, and asks for its freight.
     */
    public void checkUserAddressUpdate() {
        // Reads the remembered id, so an address picked earlier is looked up again; with 0, or
        // with an id since deleted, the default address is taken.
        selectUserAddress(chosenUserAddressId);
    }

    public void switchUserAddress(long userAddressId) {
        // Remembered before the list loads, so a later checkUserAddressUpdate resolves this same
        // address.
        chosenUserAddressId = userAddressId;
        selectUserAddress(userAddressId);
    }

    private void selectUserAddress(long userAddressId) {
        String token = userToken();
        if (token == null) {
            return;
        }
        UserAddressRepository.getInstance().loadUserAddressList(token, false, new DataLoadCallback<List<UserAddressBean>, AppException>() {
            @Override
            public void onDataLoaded(List<UserAddressBean> list) {
                UserAddressBean chosen = null;
                UserAddressBean defaultAddress = null;
                // The loop does not stop at a match, so when ids or default flags repeat, the last
                // matching address wins.
                for (UserAddressBean address : list) {
                    if (address.getUserAddressId() == userAddressId) {
                        chosen = address;
                    }
                    if (address.getIsDefault() == 1) {
                        defaultAddress = address;
                    }
                }
                // For example, if the chosen id 7 has been deleted, the default address is used
                // instead; with no default either, the address becomes null.
                if (chosen == null) {
                    chosen = defaultAddress;
                }
                userAddress.postValue(chosen);
                // Freight is asked for the region of the address actually posted, which may be the
                // default rather than the one requested.
                loadFreightCost(token, chosen);
            }

            @Override
            public void onDataNotAvailable(AppException e) {
            }
        });
    }

    private void loadFreightCost(String token, UserAddressBean address) {
        // With no address the freight is cleared, calcTotalMoney counts it as zero, and
        // submitCheckout fails because userAddress is null too.
        if (address == null) {
            freightCost.postValue(null);
            return;
        }
        CheckoutRepository.getInstance().getFreightCost(token, keyId, address.getRegionCode(), new DataLoadCallback<Float, AppException>() {
            @Override
            public void onDataLoaded(Float data) {
                freightCost.postValue(data);
            }

            @Override
            public void onDataNotAvailable(AppException e) {
            }
        });
    }

    /**
     * Takes the chosen invoice template afresh from the user's list; one deleted meanwhile is no
     * longer chosen.
     */
    public void checkUserInvoice() {
        // With no invoice chosen there is nothing to refresh, and no value is posted.
        if (chosenInvTmplId != 0) {
            switchUserInvoice(chosenInvTmplId);
        }
    }

    /**
     * Id 0 chooses no invoice, and so no invoice address either.
     */
    public void switchUserInvoice(long invTmplId) {
        String token = userToken();
        if (token == null) {
            return;
        }
        // Remembered before the list loads, like the delivery address, so checkUserInvoice can
        // resolve it again.
        chosenInvTmplId = invTmplId;
        if (invTmplId == 0) {
            chosenInvoiceAddressId = 0;
            userInvoice.postValue(null);
            invoiceAddress.postValue(null);
            return;
        }
        UserInvoiceRepository.getInstance().loadUserInvoiceList(token, false, new DataLoadCallback<List<UserInvoiceBean>, AppException>() {
            @Override
            public void onDataLoaded(List<UserInvoiceBean> list) {
                UserInvoiceBean chosen = null;
                for (UserInvoiceBean invoice : list) {
                    // The last template with this id wins; if none matches, chosen stays null.
                    if (invoice.getInvTmplId() == invTmplId) {
                        chosen = invoice;
                    }
                }
                userInvoice.postValue(chosen);
                // A template deleted meanwhile drops the invoice and its mailing address together;
                // a template still found that has no address yet gets the id-0 placeholder bean
                // that marks an invoice without an address.
                if (chosen == null) {
                    chosenInvoiceAddressId = 0;
                    invoiceAddress.postValue(null);
                } else if (invoiceAddress.getValue() == null) {
                    invoiceAddress.postValue(new InvoiceAddressBean());
                }
            }

            @Override
            public void onDataNotAvailable(AppException e) {
            }
        });
    }

    /**
     * Takes the chosen invoice address afresh from the user's list.
     */
    public void checkInvoiceAddress() {
        // Only an address picked earlier is looked up again; with 0 the placeholder stays.
        if (chosenInvoiceAddressId != 0) {
            switchInvoiceAddress(chosenInvoiceAddressId);
        }
    }

    /**
     * Id 0, or an address no longer in the list, leaves the invoice without an address.
     */
    public void switchInvoiceAddress(long invoiceAddressId) {
        String token = userToken();
        // An invoice address needs a chosen invoice; without one the call is ignored and the id is
        // not remembered.
        if (token == null || userInvoice.getValue() == null) {
            return;
        }
        chosenInvoiceAddressId = invoiceAddressId;
        InvoiceAddressRepository.getInstance().loadInvoiceAddressList(token, false, new DataLoadCallback<List<InvoiceAddressBean>, AppException>() {
            @Override
            public void onDataLoaded(List<InvoiceAddressBean> list) {
                // Starting from an empty bean means that an id of 0, or one no longer in the list,
                // posts the placeholder rather than null, so the invoice stays chosen.
                InvoiceAddressBean chosen = new InvoiceAddressBean();
                for (InvoiceAddressBean address : list) {
                    if (address.getUserAddressId() == invoiceAddressId) {
                        chosen = address;
                    }
                }
                invoiceAddress.postValue(chosen);
            }

            @Override
            public void onDataNotAvailable(AppException e) {
            }
        });
    }

    /**
     * 提交订单：成功时回调得到新订单的订单号
     */
    public void submitCheckout(TaskExecCallback<String, AppException> callback) {
        String token = userToken();
        UserAddressBean address = userAddress.getValue();
        // Fails at once on the caller's thread with BAD_REQUEST when there is no user or no
        // delivery address, and nothing is sent.
        if (token == null || address == null) {
            callback.onFailed(new AppException(ErrorCode.BAD_REQUEST));
            return;
        }
        UserInvoiceBean invoice = userInvoice.getValue();
        InvoiceAddressBean invoiceAddr = invoiceAddress.getValue();
        String comment = userComment.getValue();
        // A missing invoice or invoice address goes out as id 0 and a null comment as an empty
        // string; the placeholder invoice address sends its own id.
        CheckoutRepository.getInstance().submitCheckout(token, keyId, address.getUserAddressId(), address.getRegionCode(),
                invoice == null ? 0 : invoice.getInvTmplId(), invoiceAddr == null ? 0 : invoiceAddr.getUserAddressId(),
                comment == null ? "" : comment, callback);
    }

    /**
     * ViewModel提供者工厂，创建有参数的ViewModel
     */
    public static class ViewModelFactory implements ViewModelProvider.Factory {
        private final String keyId;

        public ViewModelFactory(String keyId) {
            this.keyId = keyId;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom accepts CheckoutViewModel or any supertype of it; each call builds
            // a new instance with the factory's key, and any other class throws.
            if (modelClass.isAssignableFrom(CheckoutViewModel.class)) {
                return (T) new CheckoutViewModel(keyId);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
