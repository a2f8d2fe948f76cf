/*
 * Keeps nine EditTexts of the purchase-info layout in two-way sync with a PurchaseInfoBean. Model
 * values flow into the fields when executeBindings runs, and text watchers installed there push
 * every edit back through the bean's setters. Two dirty bits drive this: 0x1 is set when a new
 * model is assigned, and 0x2 is set by invalidateAll for a full refresh. A full refresh updates
 * the text and also installs the watchers. The views come from a slot array that mapBindings fills
 * from the inflated root in the constructor, which then schedules the first binding pass.
 */
package com.valvatec.model.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.PurchaseInfoBean;

public class FragmentPurchaseInfoBindingImpl extends FragmentPurchaseInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so mapBindings gets a null includes table.
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 10 to 15, after the root
        // in slot 0 and the nine bound fields in slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.purchase_info_user_type, 10);
        sViewsWithIds.put(R.id.purchase_contact_info_container, 11);
        sViewsWithIds.put(R.id.purchase_same_to_delivery, 12);
        sViewsWithIds.put(R.id.purchase_company_info_container, 13);
        sViewsWithIds.put(R.id.purchase_same_to_invoice, 14);
        sViewsWithIds.put(R.id.purchase_info_save_btn, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers: each writes the edited text back into the model
    private InverseBindingListener purchaseBankAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The edited text is read when the watcher fires, and the current model is copied into
            // a local so the null check and the setter see the same object; while no model is set
            // the edit is not recorded anywhere.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseBankAccount);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setBankAccount(text);
            }
        }
    };
    private InverseBindingListener purchaseBankCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as the bank-account listener, writing to the bank code.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseBankCode);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setBankCode(text);
            }
        }
    };
    private InverseBindingListener purchaseBankNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, writing to the bank name.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseBankName);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setBankName(text);
            }
        }
    };
    private InverseBindingListener purchaseCompanyFaxandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, writing to the company fax.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseCompanyFax);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setCompanyFax(text);
            }
        }
    };
    private InverseBindingListener purchaseCompanyNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, writing to the company name.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseCompanyName);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setCompanyName(text);
            }
        }
    };
    private InverseBindingListener purchaseContactAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, writing to the contact address.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseContactAddress);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setContactAddress(text);
            }
        }
    };
    private InverseBindingListener purchaseContactEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, writing to the contact email.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseContactEmail);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setContactEmail(text);
            }
        }
    };
    private InverseBindingListener purchaseContactPersonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, writing to the contact person.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseContactPerson);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setContactPerson(text);
            }
        }
    };
    private InverseBindingListener purchaseContactPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, writing to the contact phone.
            java.lang.String text = TextViewBindingAdapter.getTextString(purchaseContactPhone);
            PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;
            if (purchaseInfoModel != null) {
                purchaseInfoModel.setContactPhone(text);
            }
        }
    };

    public FragmentPurchaseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots, indices 0 to 15, matching the root, the nine tagged fields and
        // the six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked; the casts map slots to
        // fields, e.g. bindings[8] becomes purchaseBankAccount and bindings[13] becomes
        // purchaseCompanyInfoContainer, so any layout change that renumbers slots must be mirrored
        // here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TableLayout) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TableLayout) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[14]
            );
        // Slot 0 is the layout's root ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // mapBindings has already located these views, so their tags are cleared, freeing them for
        // other use.
        this.mboundView0.setTag(null);
        this.purchaseBankAccount.setTag(null);
        this.purchaseBankCode.setTag(null);
        this.purchaseBankName.setTag(null);
        this.purchaseCompanyFax.setTag(null);
        this.purchaseCompanyName.setTag(null);
        this.purchaseContactAddress.setTag(null);
        this.purchaseContactEmail.setTag(null);
        this.purchaseContactPerson.setTag(null);
        this.purchaseContactPhone.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first pass with the full-refresh bit, so text and watchers are both set
        // up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the initial all-ones value and any pending 0x1 bit, but
                // 0x2 alone still passes both the 0x3 and 0x2 checks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, either a model change or a full refresh, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the same id passed to notifyPropertyChanged when the model changes; any
        // other id is reported as not handled by returning false.
        if (3 == variableId) {
            setPurchaseInfoModel((com.valvatec.model.viewer.data.bean.PurchaseInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPurchaseInfoModel(@Nullable com.valvatec.model.viewer.data.bean.PurchaseInfoBean PurchaseInfoModel) {
        // The field is written before the flag, so a pass triggered by the flag reads the new
        // model.
        this.mPurchaseInfoModel = PurchaseInfoModel;
        synchronized(this) {
            // The bit is OR-ed in rather than assigned, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change under id 3, and the rebind request then
        // queues executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no rebind is triggered, since no observable fields were
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock the setters use, so a change that
            // arrives mid-pass sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String purchaseInfoModelCompanyFax = null;
        java.lang.String purchaseInfoModelContactPhone = null;
        java.lang.String purchaseInfoModelContactEmail = null;
        java.lang.String purchaseInfoModelContactPerson = null;
        java.lang.String purchaseInfoModelBankCode = null;
        java.lang.String purchaseInfoModelBankName = null;
        java.lang.String purchaseInfoModelBankAccount = null;
        java.lang.String purchaseInfoModelContactAddress = null;
        java.lang.String purchaseInfoModelCompanyName = null;
        // Reading the model once keeps every getter below on one object even if it is swapped
        // during the pass.
        com.valvatec.model.viewer.data.bean.PurchaseInfoBean purchaseInfoModel = mPurchaseInfoModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all nine strings stay null, and the fields are set to null
                // text.
                if (purchaseInfoModel != null) {
                    // read purchaseInfoModel.companyFax
                    purchaseInfoModelCompanyFax = purchaseInfoModel.getCompanyFax();
                    // read purchaseInfoModel.contactPhone
                    purchaseInfoModelContactPhone = purchaseInfoModel.getContactPhone();
                    // read purchaseInfoModel.contactEmail
                    purchaseInfoModelContactEmail = purchaseInfoModel.getContactEmail();
                    // read purchaseInfoModel.contactPerson
                    purchaseInfoModelContactPerson = purchaseInfoModel.getContactPerson();
                    // read purchaseInfoModel.bankCode
                    purchaseInfoModelBankCode = purchaseInfoModel.getBankCode();
                    // read purchaseInfoModel.bankName
                    purchaseInfoModelBankName = purchaseInfoModel.getBankName();
                    // read purchaseInfoModel.bankAccount
                    purchaseInfoModelBankAccount = purchaseInfoModel.getBankAccount();
                    // read purchaseInfoModel.contactAddress
                    purchaseInfoModelContactAddress = purchaseInfoModel.getContactAddress();
                    // read purchaseInfoModel.companyName
                    purchaseInfoModelCompanyName = purchaseInfoModel.getCompanyName();
                }
        }
        // Mask 0x3 covers both bits. For example, after setPurchaseInfoModel the flags are 0x1,
        // and 0x1 & 0x3 = 1, so all fields are refreshed. The library's setText skips text equal
        // to what is shown, so a watcher writing into the bean and a later rebind do not keep
        // resetting the field.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseBankAccount, purchaseInfoModelBankAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseBankCode, purchaseInfoModelBankCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseBankName, purchaseInfoModelBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseCompanyFax, purchaseInfoModelCompanyFax);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseCompanyName, purchaseInfoModelCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseContactAddress, purchaseInfoModelContactAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseContactEmail, purchaseInfoModelContactEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseContactPerson, purchaseInfoModelContactPerson);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseContactPhone, purchaseInfoModelContactPhone);
        }
        // Only a full refresh reinstalls the watchers. After a plain model swap the flags are 0x1,
        // and 0x1 & 0x2 = 0, so this block is skipped; that is enough because each listener looks
        // up mPurchaseInfoModel when it fires.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseBankAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseBankAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseBankCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseBankCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseBankName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseBankNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseCompanyFax, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseCompanyFaxandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseCompanyName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseCompanyNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseContactAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseContactAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseContactEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseContactEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseContactPerson, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseContactPersonandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchaseContactPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchaseContactPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): purchaseInfoModel
        flag 1 (0x2L): null
    flag mapping end*/
}
