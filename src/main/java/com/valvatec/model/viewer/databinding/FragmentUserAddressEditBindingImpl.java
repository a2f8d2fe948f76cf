/*
 * Binds a UserAddressBean in both directions to the four text views of the address edit layout.
 * Setting the model marks dirty bit 0x1 and requests a rebind. executeBindings then copies the
 * bean's consignee, detail, phone and region strings into the views, and on a pass where bit 0x2
 * is set it also attaches text watchers. Each watcher fires one of the InverseBindingListener
 * fields, which copies the view text back into whichever bean is current. mDirtyFlags is the state
 * shared between the setters and executeBindings, and it is read and written under the instance
 * lock.
 */
package com.valvatec.model.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvatec.model.viewer.R;

public class FragmentUserAddressEditBindingImpl extends FragmentUserAddressEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry no binding expression get fixed slots in the bindings array: the
        // toolbar goes to slot 5 and the save view to slot 6, and the private constructor reads
        // them back by those indices. mapBindings fills slots 0 to 4 itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_address_edit_toolbar, 5);
        sViewsWithIds.put(R.id.user_address_edit_save, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener userAddressEditConsigneeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change of the consignee field, once executeBindings has attached
        // the watcher. The model field is read into a local so that the null check and the setter
        // act on the same reference. With no model set, the edit stays only in the view.
        @Override
        public void onChange() {
            // writes the edited text back into userAddressModel.consignee
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userAddressEditConsignee);
            com.valvatec.model.viewer.data.bean.UserAddressBean userAddressModel = mUserAddressModel;
            if (userAddressModel != null) {
                userAddressModel.setConsignee(text);
            }
        }
    };
    /**
     * Does the same write-back from the detail field into addressDetail. A null model leaves the
     * edit in the view only.
     */
    private androidx.databinding.InverseBindingListener userAddressEditDetailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into userAddressModel.addressDetail
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userAddressEditDetail);
            com.valvatec.model.viewer.data.bean.UserAddressBean userAddressModel = mUserAddressModel;
            if (userAddressModel != null) {
                userAddressModel.setAddressDetail(text);
            }
        }
    };
    /**
     * Does the same write-back from the phone field into phoneNumber.
     */
    private androidx.databinding.InverseBindingListener userAddressEditPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into userAddressModel.phoneNumber
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userAddressEditPhone);
            com.valvatec.model.viewer.data.bean.UserAddressBean userAddressModel = mUserAddressModel;
            if (userAddressModel != null) {
                userAddressModel.setPhoneNumber(text);
            }
        }
    };
    /**
     * Does the same write-back from the region TextView into regionName.
     */
    private androidx.databinding.InverseBindingListener userAddressEditRegionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into userAddressModel.regionName
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userAddressEditRegion);
            com.valvatec.model.viewer.data.bean.UserAddressBean userAddressModel = mUserAddressModel;
            if (userAddressModel != null) {
                userAddressModel.setRegionName(text);
            }
        }
    };

    /**
     * mapBindings scans root into 7 slots: slot 0 is the root LinearLayout, slots 1 to 4 are the
     * text views bound to the model, and slots 5 and 6 come from sViewsWithIds. The filled array
     * is then handed to the private constructor.
     */
    public FragmentUserAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUserAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this binding tracks no observable fields. The
        // cast indices decide which slot becomes which base-class view field, so they must agree
        // with the layout and with sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views frees them for other use.
        // setRootTag then stores this binding on the root so it can be found from the view again.
        this.mboundView0.setTag(null);
        this.userAddressEditConsignee.setTag(null);
        this.userAddressEditDetail.setTag(null);
        this.userAddressEditPhone.setTag(null);
        this.userAddressEditRegion.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings. With bit 0x2 set, that pass both fills the texts
        // and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones initial value with a single bit that
                // executeBindings treats as "everything". Since 0x2 & 0x3 is nonzero, the texts
                // are rewritten, and since 0x2 & 0x2 is nonzero, the watchers are attached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is routed to the model setter, and a value of the wrong type fails
        // the cast with a ClassCastException. Any other id returns false and changes nothing.
        if (5 == variableId) {
            setUserAddressModel((com.valvatec.model.viewer.data.bean.UserAddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserAddressModel(@Nullable com.valvatec.model.viewer.data.bean.UserAddressBean UserAddressModel) {
        // A null model is accepted, and the next pass then writes null into all four views. Bit
        // 0x1 on its own rewrites the texts but does not attach the watchers again, because 0x1 &
        // 0x2 is 0.
        this.mUserAddressModel = UserAddressModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 5 are told of the change before the rebind runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can make
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside one lock. A setter that runs during this pass sets
        // fresh bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneNumberUserAddressModel = null;
        java.lang.String addressDetailUserAddressModel = null;
        // Reading mUserAddressModel once keeps all four getters on the same bean even if the
        // setter runs in the meantime.
        com.valvatec.model.viewer.data.bean.UserAddressBean userAddressModel = mUserAddressModel;
        java.lang.String consigneeUserAddressModel = null;
        java.lang.String regionNameUserAddressModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all four strings stay null.
                if (userAddressModel != null) {
                    // read userAddressModel.phoneNumber
                    phoneNumberUserAddressModel = userAddressModel.getPhoneNumber();
                    // read userAddressModel.addressDetail
                    addressDetailUserAddressModel = userAddressModel.getAddressDetail();
                    // read userAddressModel.consignee
                    consigneeUserAddressModel = userAddressModel.getConsignee();
                    // read userAddressModel.regionName
                    regionNameUserAddressModel = userAddressModel.getRegionName();
                }
        }
        // The library's setText leaves a view alone when its text already matches, so text written
        // back by a watcher does not come round again as a new edit.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAddressEditConsignee, consigneeUserAddressModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAddressEditDetail, addressDetailUserAddressModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAddressEditPhone, phoneNumberUserAddressModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAddressEditRegion, regionNameUserAddressModel);
        }
        // Watchers are attached only on passes with bit 0x2 set, that is after construction or
        // invalidateAll. Only the inverse listener slot is filled; the before, on and after
        // callbacks are null.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddressEditConsignee, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddressEditConsigneeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddressEditDetail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddressEditDetailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddressEditPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddressEditPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddressEditRegion, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddressEditRegionandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userAddressModel
        flag 1 (0x2L): null
    flag mapping end*/
}
