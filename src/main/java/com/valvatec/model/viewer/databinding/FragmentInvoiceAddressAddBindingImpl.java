/*
 * Binds an InvoiceAddressBean to the four text fields of the add-address screen in both
 * directions. The constructor maps the inflated views into seven slots, hands them to the
 * superclass and calls invalidateAll. A later executeBindings pass copies consignee, phone number,
 * region name and address detail from the model into the fields. On the first pass it also
 * attaches four InverseBindingListeners that copy field text back into whichever model is current.
 * mDirtyFlags, guarded by synchronized(this), is the shared state: the setter and invalidateAll
 * set bits, and executeBindings consumes them.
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

public class FragmentInvoiceAddressAddBindingImpl extends FragmentInvoiceAddressAddBinding  {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions: mapBindings puts the toolbar in slot 5 and
     * the save button in slot 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_invoice_add_toolbar, 5);
        sViewsWithIds.put(R.id.invoice_address_add_save_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private InverseBindingListener invoiceAddressAddConsigneeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each consignee text change once executeBindings has attached the watcher,
        // storing the text with setConsignee. The model is copied into a local so the null check
        // and the setter see the same object; with no model set, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of invoiceAddressModel.consignee
            //         is invoiceAddressModel.setConsignee((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(invoiceAddressAddConsignee);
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
     * Same path for the phone field into setPhoneNumber; the listener sets no dirty bit and the
     * binding observes no bean fields, so this write starts no rebind here.
     */
    private InverseBindingListener invoiceAddressAddPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoiceAddressModel.phoneNumber
            //         is invoiceAddressModel.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(invoiceAddressAddPhone);
            // localize variables for thread safety
            // invoiceAddressModel != null
            boolean invoiceAddressModelJavaLangObjectNull = false;
            com.valvatec.model.viewer.data.bean.InvoiceAddressBean invoiceAddressModel = mInvoiceAddressModel;

            invoiceAddressModelJavaLangObjectNull = (invoiceAddressModel) != (null);
            if (invoiceAddressModelJavaLangObjectNull) {
                invoiceAddressModel.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The region view is cast to a TextView, not an EditText, yet any change to its text,
     * including text set from code, reaches setRegionName.
     */
    private InverseBindingListener invoiceAddressAddRegionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoiceAddressModel.regionName
            //         is invoiceAddressModel.setRegionName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(invoiceAddressAddRegion);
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
     * Copies the address-detail text into setAddressDetail, again only while a model is set.
     */
    private InverseBindingListener userAddressAddDetailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoiceAddressModel.addressDetail
            //         is invoiceAddressModel.setAddressDetail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(userAddressAddDetail);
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
     * mapBindings fills a seven-element array: bound views in slots 0 to 4, the two id-only views
     * in slots 5 and 6.
     */
    public FragmentInvoiceAddressAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentInvoiceAddressAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle; slot 0, the root LinearLayout, is kept only in this class.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tags mapBindings used to find each bound view once the view is held in a
        // field.
        this.invoiceAddressAddConsignee.setTag(null);
        this.invoiceAddressAddPhone.setTag(null);
        this.invoiceAddressAddRegion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userAddressAddDetail.setTag(null);
        setRootTag(root);
        // Comes after every view is assigned, since the pass it schedules updates them; it leaves
        // mDirtyFlags at 0x2 for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: this replaces the all-ones initial value and any pending 0x1
                // with 0x2 alone, which is enough because 0x2 also passes the 0x3 test for setting
                // text.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; the views are not yet updated when this returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the id setInvoiceAddressModel passes to notifyPropertyChanged; any other id
        // returns false and the value is ignored, while a non-bean value with id 1 fails the cast.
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
        // Stored before the bit is set so the scheduled pass reads the new model; null is accepted
        // and empties all four fields on that pass.
        this.mInvoiceAddressModel = InvoiceAddressModel;
        synchronized(this) {
            // OR keeps a pending 0x2. Example: flags 0, then this call gives 0x1; 0x1 & 0x3 = 1
            // refreshes the texts, but 0x1 & 0x2 = 0, so the existing watchers stay and now write
            // to the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no fields are observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set by another call while the views update land
        // in mDirtyFlags and trigger a later pass instead of being lost.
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

                // With no model, all four strings stay null and the next block sets null text,
                // which empties the fields.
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

            // Once the watchers are attached, a setText that changes a field fires its inverse
            // listener, which writes that same string back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceAddressAddConsignee, androidTextInvoiceAddressModelConsignee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceAddressAddPhone, androidTextInvoiceAddressModelPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceAddressAddRegion, androidTextInvoiceAddressModelRegionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAddressAddDetail, androidTextInvoiceAddressModelAddressDetail);
        }
        // Only the 0x2 pass from invalidateAll attaches the watchers; passes started by the setter
        // alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceAddressAddConsignee, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceAddressAddConsigneeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceAddressAddPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceAddressAddPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceAddressAddRegion, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceAddressAddRegionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddressAddDetail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddressAddDetailandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invoiceAddressModel
        flag 1 (0x2L): null
    flag mapping end*/
}
