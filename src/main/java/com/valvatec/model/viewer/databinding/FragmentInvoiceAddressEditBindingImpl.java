/*
 * Keeps the edit-address fields and an InvoiceAddressBean in step both ways, in the same way as
 * the add screen's binding but over the edit layout's views. Construction collects the views,
 * clears their tags and calls invalidateAll. executeBindings then writes the four model strings
 * into consignee, phone, region and detail, and attaches text watchers that push each edit back
 * through the matching bean setter. Dirty bits in mDirtyFlags, read and written under
 * synchronized(this), decide which of those two steps a pass runs.
 */
package com.valvatec.model.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvatec.model.viewer.R;

public class FragmentInvoiceAddressEditBindingImpl extends FragmentInvoiceAddressEditBinding  {

    /**
     * No include entries for mapBindings to process.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for the two views bound only by id: the toolbar at 5 and the save button at 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.invoice_address_edit_toolbar, 5);
        sViewsWithIds.put(R.id.invoice_address_edit_save_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private InverseBindingListener invoiceAddressEditConsigneeandroidTextAttrChanged = new InverseBindingListener() {
        // Pushes the consignee text into the current model via setConsignee; it is called only
        // after executeBindings has attached it, and it does nothing while mInvoiceAddressModel is
        // null.
        @Override
        public void onChange() {
            // Inverse of invoiceAddressModel.consignee
            //         is invoiceAddressModel.setConsignee((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(invoiceAddressEditConsignee);
            // localize variables for thread safety
            com.valvatec.model.viewer.data.bean.InvoiceAddressBean invoiceAddressModel = mInvoiceAddressModel;
            // invoiceAddressModel != null
            boolean invoiceAddressModelJavaLangObjectNull = false;

            invoiceAddressModelJavaLangObjectNull = (invoiceAddressModel) != (null);
            if (invoiceAddressModelJavaLangObjectNull) {
                invoiceAddressModel.setConsignee(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Phone text goes to setPhoneNumber; reading mInvoiceAddressModel once keeps the null check
     * and the call on one object even if setInvoiceAddressModel swaps it in between.
     */
    private InverseBindingListener invoiceAddressEditPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoiceAddressModel.phoneNumber
            //         is invoiceAddressModel.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(invoiceAddressEditPhone);
            // localize variables for thread safety
            com.valvatec.model.viewer.data.bean.InvoiceAddressBean invoiceAddressModel = mInvoiceAddressModel;
            // invoiceAddressModel != null
            boolean invoiceAddressModelJavaLangObjectNull = false;

            invoiceAddressModelJavaLangObjectNull = (invoiceAddressModel) != (null);
            if (invoiceAddressModelJavaLangObjectNull) {
                invoiceAddressModel.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Region is a TextView, so text set on it from code still passes through this listener into
     * setRegionName.
     */
    private InverseBindingListener invoiceAddressEditRegionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoiceAddressModel.regionName
            //         is invoiceAddressModel.setRegionName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(invoiceAddressEditRegion);
            // localize variables for thread safety
            com.valvatec.model.viewer.data.bean.InvoiceAddressBean invoiceAddressModel = mInvoiceAddressModel;
            // invoiceAddressModel != null
            boolean invoiceAddressModelJavaLangObjectNull = false;

            invoiceAddressModelJavaLangObjectNull = (invoiceAddressModel) != (null);
            if (invoiceAddressModelJavaLangObjectNull) {
                invoiceAddressModel.setRegionName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Detail text goes to setAddressDetail; like the other listeners it sets no dirty bit, so the
     * write does not rebind the fields.
     */
    private InverseBindingListener userAddressEditDetailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoiceAddressModel.addressDetail
            //         is invoiceAddressModel.setAddressDetail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(userAddressEditDetail);
            // localize variables for thread safety
            // invoiceAddressModel != null
            boolean invoiceAddressModelJavaLangObjectNull = false;
            com.valvatec.model.viewer.data.bean.InvoiceAddressBean invoiceAddressModel = mInvoiceAddressModel;

            invoiceAddressModelJavaLangObjectNull = (invoiceAddressModel) != (null);
            if (invoiceAddressModelJavaLangObjectNull) {
                invoiceAddressModel.setAddressDetail(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings fills a seven-slot array from root, using sViewsWithIds for slots 5 and 6.
     */
    public FragmentInvoiceAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentInvoiceAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order: consignee 1, phone 2, region 3,
        // save button 6, toolbar 5, detail 4; the 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.EditText) bindings[4]
            );
        // Drops the tags that located each bound view, now that each one is held in a field.
        this.invoiceAddressEditConsignee.setTag(null);
        this.invoiceAddressEditPhone.setTag(null);
        this.invoiceAddressEditRegion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userAddressEditDetail.setTag(null);
        // Associates this binding with root so it can be retrieved from the view.
        setRootTag(root);
        // Must follow the assignments above; the resulting 0x2 makes the first pass fill the texts
        // and attach all four watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so the initial all-ones value becomes 0x2; since 0x2
                // & 0x3 = 2, text setting still runs.
                mDirtyFlags = 0x2L;
        }
        // Queues the pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero while a scheduled pass has not yet consumed the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the id notified by setInvoiceAddressModel, is accepted; for others the result
        // is false and nothing changes.
        if (1 == variableId) {
            setInvoiceAddressModel((com.valvatec.model.viewer.data.bean.InvoiceAddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvoiceAddressModel(@Nullable com.valvatec.model.viewer.data.bean.InvoiceAddressBean InvoiceAddressModel) {
        // Set before the dirty bit so the pass that follows sees this model; null empties the four
        // fields on that pass.
        this.mInvoiceAddressModel = InvoiceAddressModel;
        synchronized(this) {
            // Example: with flags at 0x2 from construction, this gives 0x3, so the pass sets texts
            // and attaches watchers; from 0 it gives 0x1, which refreshes texts only.
            mDirtyFlags |= 0x1L;
        }
        // Announces the model change to callbacks registered on this binding before requesting the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing is ever matched and the method reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them atomically means a setter call during this pass leaves
        // its own bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextInvoiceAddressModelConsignee = null;
        java.lang.String androidTextInvoiceAddressModelPhoneNumber = null;
        java.lang.String androidTextInvoiceAddressModelRegionName = null;
        com.valvatec.model.viewer.data.bean.InvoiceAddressBean invoiceAddressModel = mInvoiceAddressModel;
        java.lang.String androidTextInvoiceAddressModelAddressDetail = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Skipped when the model is null, leaving all four strings null so the fields are
                // emptied.
                if (invoiceAddressModel != null) {
                    // read invoiceAddressModel.consignee
                    androidTextInvoiceAddressModelConsignee = invoiceAddressModel.getConsignee();
                    // read invoiceAddressModel.phoneNumber
                    androidTextInvoiceAddressModelPhoneNumber = invoiceAddressModel.getPhoneNumber();
                    // read invoiceAddressModel.regionName
                    androidTextInvoiceAddressModelRegionName = invoiceAddressModel.getRegionName();
                    // read invoiceAddressModel.addressDetail
                    androidTextInvoiceAddressModelAddressDetail = invoiceAddressModel.getAddressDetail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // After the watchers exist, each changed text here also runs the field's inverse
            // listener, which stores the same value back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceAddressEditConsignee, androidTextInvoiceAddressModelConsignee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceAddressEditPhone, androidTextInvoiceAddressModelPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceAddressEditRegion, androidTextInvoiceAddressModelRegionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAddressEditDetail, androidTextInvoiceAddressModelAddressDetail);
        }
        // 0x2 is set only by invalidateAll, so the watchers are attached on the first pass and
        // after each later invalidateAll, never from the model setter alone.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceAddressEditConsignee, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceAddressEditConsigneeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceAddressEditPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceAddressEditPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceAddressEditRegion, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceAddressEditRegionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddressEditDetail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddressEditDetailandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invoiceAddressModel
        flag 1 (0x2L): null
    flag mapping end*/
}
