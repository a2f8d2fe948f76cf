/*
 * Binds a UserInvoiceBean in both directions to the six EditText fields of the invoice add layout:
 * company, tax identifier, bank name, bank account, register address and register phone.
 * setUserInvoiceModel stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings
 * copies the six getters into the fields, and on a pass where bit 0x2 is set it attaches a watcher
 * to each field. Each watcher fires one InverseBindingListener, which copies that field's text
 * back into the current bean. The toolbar, type spinner, special container, textView and save view
 * are only located, never bound to model data.
 */
package com.valvatec.model.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvatec.model.viewer.R;

public class FragmentUserInvoiceAddBindingImpl extends FragmentUserInvoiceAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression get fixed slots 7 to 11. The private constructor reads
        // the toolbar from slot 7, the type spinner from 8, the special container from 9, textView
        // from 10 and the save view from 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_invoice_add_toolbar, 7);
        sViewsWithIds.put(R.id.user_invoice_add_type, 8);
        sViewsWithIds.put(R.id.user_invoice_add_special_container, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.user_address_add_save, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener userAddressAddCompanyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change of the company field and writes the text into companyName. A
        // local copy of mUserInvoiceModel keeps the null check and the setter on one reference.
        // With no model set, the edit stays only in the view.
        @Override
        public void onChange() {
            // writes the edited text back into userInvoiceModel.companyName
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userAddressAddCompany);
            com.valvatec.model.viewer.data.bean.UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
            if (userInvoiceModel != null) {
                userInvoiceModel.setCompanyName(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userInvoiceAddBankAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Does the same write-back from the bank account field into bankAccount.
        @Override
        public void onChange() {
            // writes the edited text back into userInvoiceModel.bankAccount
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInvoiceAddBankAccount);
            com.valvatec.model.viewer.data.bean.UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
            if (userInvoiceModel != null) {
                userInvoiceModel.setBankAccount(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userInvoiceAddBankNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Does the same write-back from the bank name field into bankName.
        @Override
        public void onChange() {
            // writes the edited text back into userInvoiceModel.bankName
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInvoiceAddBankName);
            com.valvatec.model.viewer.data.bean.UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
            if (userInvoiceModel != null) {
                userInvoiceModel.setBankName(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userInvoiceAddRegisterAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Does the same write-back from the register address field into registerAddress.
        @Override
        public void onChange() {
            // writes the edited text back into userInvoiceModel.registerAddress
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInvoiceAddRegisterAddress);
            com.valvatec.model.viewer.data.bean.UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
            if (userInvoiceModel != null) {
                userInvoiceModel.setRegisterAddress(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userInvoiceAddRegisterPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Does the same write-back from the register phone field into registerPhone.
        @Override
        public void onChange() {
            // writes the edited text back into userInvoiceModel.registerPhone
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInvoiceAddRegisterPhone);
            com.valvatec.model.viewer.data.bean.UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
            if (userInvoiceModel != null) {
                userInvoiceModel.setRegisterPhone(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userInvoiceAddTaxIdentifierandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Does the same write-back from the tax identifier field into taxIdentifier.
        @Override
        public void onChange() {
            // writes the edited text back into userInvoiceModel.taxIdentifier
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userInvoiceAddTaxIdentifier);
            com.valvatec.model.viewer.data.bean.UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
            if (userInvoiceModel != null) {
                userInvoiceModel.setTaxIdentifier(text);
            }
        }
    };

    public FragmentUserInvoiceAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots: slot 0 is the root LinearLayout, slots 1 to 6 are the six
        // bound EditTexts, and slots 7 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentUserInvoiceAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six bound EditTexts are taken from slot 1 (company), 2 (tax identifier), 3 (bank
        // name), 4 (bank account), 5 (register address) and 6 (register phone). An index that
        // disagrees with the layout would put a property into the wrong field or fail the cast. A
        // local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TableLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.Spinner) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views frees them for other use.
        // setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.userAddressAddCompany.setTag(null);
        this.userInvoiceAddBankAccount.setTag(null);
        this.userInvoiceAddBankName.setTag(null);
        this.userInvoiceAddRegisterAddress.setTag(null);
        this.userInvoiceAddRegisterPhone.setTag(null);
        this.userInvoiceAddTaxIdentifier.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which both fills the six texts and attaches the six
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones initial value. In executeBindings, 0x2 & 0x3
                // is nonzero, so the texts are set, and 0x2 & 0x2 is nonzero, so the watchers are
                // attached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 reaches the model setter, and a value of another type fails the cast.
        // Other ids return false and leave the binding unchanged.
        if (6 == variableId) {
            setUserInvoiceModel((com.valvatec.model.viewer.data.bean.UserInvoiceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInvoiceModel(@Nullable com.valvatec.model.viewer.data.bean.UserInvoiceBean UserInvoiceModel) {
        // A null model is accepted, and the next pass then writes null into all six fields.
        // Setting bit 0x1 alone refreshes the texts but skips re-attaching the watchers, because
        // 0x1 & 0x2 is 0.
        this.mUserInvoiceModel = UserInvoiceModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 6 hear of the change before the rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags inside one lock. A model set during the pass sets new bits
        // and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companyNameUserInvoiceModel = null;
        java.lang.String bankAccountUserInvoiceModel = null;
        java.lang.String taxIdentifierUserInvoiceModel = null;
        java.lang.String registerPhoneUserInvoiceModel = null;
        // Reading the field once keeps all six getters on the same bean.
        com.valvatec.model.viewer.data.bean.UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
        java.lang.String bankNameUserInvoiceModel = null;
        java.lang.String registerAddressUserInvoiceModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the model is null, all six strings stay null and the fields are cleared.
                if (userInvoiceModel != null) {
                    // read userInvoiceModel.companyName
                    companyNameUserInvoiceModel = userInvoiceModel.getCompanyName();
                    // read userInvoiceModel.bankAccount
                    bankAccountUserInvoiceModel = userInvoiceModel.getBankAccount();
                    // read userInvoiceModel.taxIdentifier
                    taxIdentifierUserInvoiceModel = userInvoiceModel.getTaxIdentifier();
                    // read userInvoiceModel.registerPhone
                    registerPhoneUserInvoiceModel = userInvoiceModel.getRegisterPhone();
                    // read userInvoiceModel.bankName
                    bankNameUserInvoiceModel = userInvoiceModel.getBankName();
                    // read userInvoiceModel.registerAddress
                    registerAddressUserInvoiceModel = userInvoiceModel.getRegisterAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The library's setText skips a field whose text already matches, so text that a
            // watcher just copied into the bean is not pushed back as a fresh edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAddressAddCompany, companyNameUserInvoiceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceAddBankAccount, bankAccountUserInvoiceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceAddBankName, bankNameUserInvoiceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceAddRegisterAddress, registerAddressUserInvoiceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceAddRegisterPhone, registerPhoneUserInvoiceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceAddTaxIdentifier, taxIdentifierUserInvoiceModel);
        }
        // Runs only after construction or invalidateAll. Each watcher fills just the inverse
        // listener slot; the before, on and after text callbacks are null.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddressAddCompany, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddressAddCompanyandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceAddBankAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceAddBankAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceAddBankName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceAddBankNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceAddRegisterAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceAddRegisterAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceAddRegisterPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceAddRegisterPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceAddTaxIdentifier, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceAddTaxIdentifierandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInvoiceModel
        flag 1 (0x2L): null
    flag mapping end*/
}
