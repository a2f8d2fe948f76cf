/*
 * Binds the add-address form's four text views to a UserAddressBean in both directions. The
 * constructor maps the inflated views into slots and queues a full bind. executeBindings copies
 * the bean's consignee, address detail, phone number and region name into the views, and on a full
 * pass it installs watchers whose listeners call the bean's setters as the user types.
 * setUserAddressModel swaps the bean and schedules a text-only rebind, and mDirtyFlags under
 * synchronized(this) is the state they share.
 */
package com.valvatec.model.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.UserAddressBean;

public class FragmentUserAddressAddBindingImpl extends FragmentUserAddressAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and save button are id-only views, in slots 5 and 6; slots 0 to 4 hold
        // the root and the four bound views, which is why mapBindings gets 7 slots.
        sViewsWithIds.put(R.id.user_invoice_add_toolbar, 5);
        sViewsWithIds.put(R.id.user_address_add_save_btn, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener userAddressAddConsigneeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.consignee
            //         is viewModel.setConsignee((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userAddressAddConsignee);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UserAddressBean viewModel = mUserAddressModel;

            // Fires on each edit once the watcher is installed; with no bean set, the typed
            // consignee is kept only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setConsignee(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener userAddressAddDetailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressDetail
            //         is viewModel.setAddressDetail((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userAddressAddDetail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UserAddressBean viewModel = mUserAddressModel;

            // Same write-back for the address detail field, through setAddressDetail.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setAddressDetail(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener userAddressAddPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber
            //         is viewModel.setPhoneNumber((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userAddressAddPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UserAddressBean viewModel = mUserAddressModel;

            // Same write-back for the phone field; the text is passed to setPhoneNumber as a
            // String with no format check here.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPhoneNumber(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener userAddressAddRegionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.regionName
            //         is viewModel.setRegionName((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userAddressAddRegion);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UserAddressBean viewModel = mUserAddressModel;

            // The region view is a plain TextView, yet it gets the same watcher, so any text set
            // on it, from this binding or from other code, calls setRegionName.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setRegionName(((String) (callbackArg_0)));
            }
        }
    };

    // bit 0x1: userAddressModel changed, bit 0x2: full rebind including text watchers
    private long mDirtyFlags = -1L;

    public FragmentUserAddressAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Mapping must finish before the private constructor runs, since it reads the view
        // references straight out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUserAddressAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: consignee is slot 1, phone slot 2, region
        // slot 3 and detail slot 4. Swapping two indices would bind the wrong field silently
        // whenever the two view types match.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (Toolbar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags on the root and the four bound views are reset after mapping; setRootTag links this
        // binding to root, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        this.userAddressAddConsignee.setTag(null);
        this.userAddressAddDetail.setTag(null);
        this.userAddressAddPhone.setTag(null);
        this.userAddressAddRegion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full rebind; since executeBindings tests the text against the 0x3
                // mask, this single bit refreshes both the text and the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until executeBindings clears the flags, and
            // again after each setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the only variable id accepted here; any other id returns false, and a value under
        // id 5 that is not a UserAddressBean fails the cast.
        if (5 == variableId) {
            setUserAddressModel((UserAddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserAddressModel(@Nullable UserAddressBean UserAddressModel) {
        this.mUserAddressModel = UserAddressModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes the four texts on the next pass without reinstalling the
            // watchers.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of variable 5 before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the bean is observed, so later changes to its fields show up only when
        // setUserAddressModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under one lock, so a setter called during binding queues
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        UserAddressBean viewModel = mUserAddressModel;
        // viewModel.consignee
        String viewModelConsignee = null;
        // viewModel.addressDetail
        String viewModelAddressDetail = null;
        // viewModel.phoneNumber
        String viewModelPhoneNumber = null;
        // viewModel.regionName
        String viewModelRegionName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean all four strings stay null and each view is still handed null
                // text below.
                if (viewModel != null) {
                    // read viewModel.consignee
                    viewModelConsignee = viewModel.getConsignee();
                    // read viewModel.addressDetail
                    viewModelAddressDetail = viewModel.getAddressDetail();
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                    // read viewModel.regionName
                    viewModelRegionName = viewModel.getRegionName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.userAddressAddConsignee, viewModelConsignee);
            TextViewBindingAdapter.setText(this.userAddressAddDetail, viewModelAddressDetail);
            TextViewBindingAdapter.setText(this.userAddressAddPhone, viewModelPhoneNumber);
            TextViewBindingAdapter.setText(this.userAddressAddRegion, viewModelRegionName);
        }
        // Trace: the first pass has flags 0x2, so the texts are set and the watchers installed; a
        // later setUserAddressModel gives 0x1, and 0x1 & 0x2 is zero, so only the texts change.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.userAddressAddConsignee, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userAddressAddConsigneeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userAddressAddDetail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userAddressAddDetailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userAddressAddPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userAddressAddPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userAddressAddRegion, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userAddressAddRegionandroidTextAttrChanged);
        }
    }
}
