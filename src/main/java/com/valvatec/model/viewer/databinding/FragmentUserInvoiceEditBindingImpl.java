/*
 * Keeps a UserInvoiceBean and six EditText fields of the invoice edit layout in two-way sync.
 * Setting the model or invalidating sets bits in mDirtyFlags and requests a rebind. Later,
 * executeBindings takes and clears those bits under the object lock and, depending on which bits
 * were set, copies the bean's six strings into the fields or attaches text watchers. Each watcher
 * calls one of the InverseBindingListener fields, which reads its field's current text and passes
 * it to the matching bean setter. Every flag read and write is synchronized on this binding.
 */
package com.valvatec.model.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;

/**
 * Tracks no observable fields. The views are refreshed only when the model reference is set or
 * everything is invalidated, not when the bean's own values change.
 */
public class FragmentUserInvoiceEditBindingImpl extends FragmentUserInvoiceEditBinding {

  /**
   * No included layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the ids of views with no binding expression to slots 7 to 10 of the bindings array.
    // Slots 0 to 6, for the root and the six text fields, are not in this table and are found by
    // mapBindings from the layout itself.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_invoice_edit_toolbar, 7);
    sViewsWithIds.put(R.id.user_invoice_edit_type, 8);
    sViewsWithIds.put(R.id.user_invoice_edit_special_container, 9);
    sViewsWithIds.put(R.id.user_address_edit_save, 10);
  }

  /**
   * Root LinearLayout. In this class it is used only to clear its tag during construction.
   */
  @NonNull
  private final LinearLayout mboundView0;

  // Inverse Binding Event Handlers
  private InverseBindingListener userInvoiceEditBankAccountandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // write back into userInvoiceModel.bankAccount
      String text = TextViewBindingAdapter.getTextString(userInvoiceEditBankAccount);
      // Reads mUserInvoiceModel once into a local, so the null check and the setter act on the
      // same bean. With no model set, the typed text is dropped.
      UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
      if (userInvoiceModel != null) {
        // Writing to the bean sets no dirty flag, so this write-back does not trigger a rebind of
        // the field it came from.
        userInvoiceModel.setBankAccount(text);
      }
    }
  };
  /**
   * Same write-back as above, tied to the bank name field and setBankName.
   */
  private InverseBindingListener userInvoiceEditBankNameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // write back into userInvoiceModel.bankName
      String text = TextViewBindingAdapter.getTextString(userInvoiceEditBankName);
      UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
      if (userInvoiceModel != null) {
        userInvoiceModel.setBankName(text);
      }
    }
  };
  /**
   * Same write-back, tied to the company field and setCompanyName.
   */
  private InverseBindingListener userInvoiceEditCompanyandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // write back into userInvoiceModel.companyName
      String text = TextViewBindingAdapter.getTextString(userInvoiceEditCompany);
      UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
      if (userInvoiceModel != null) {
        userInvoiceModel.setCompanyName(text);
      }
    }
  };
  /**
   * Same write-back, tied to the registered address field and setRegisterAddress.
   */
  private InverseBindingListener userInvoiceEditRegisterAddressandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // write back into userInvoiceModel.registerAddress
      String text = TextViewBindingAdapter.getTextString(userInvoiceEditRegisterAddress);
      UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
      if (userInvoiceModel != null) {
        userInvoiceModel.setRegisterAddress(text);
      }
    }
  };
  /**
   * Same write-back, tied to the registered phone field and setRegisterPhone.
   */
  private InverseBindingListener userInvoiceEditRegisterPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // write back into userInvoiceModel.registerPhone
      String text = TextViewBindingAdapter.getTextString(userInvoiceEditRegisterPhone);
      UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
      if (userInvoiceModel != null) {
        userInvoiceModel.setRegisterPhone(text);
      }
    }
  };
  /**
   * Same write-back, tied to the tax identifier field and setTaxIdentifier.
   */
  private InverseBindingListener userInvoiceEditTaxIdentifierandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // write back into userInvoiceModel.taxIdentifier
      String text = TextViewBindingAdapter.getTextString(userInvoiceEditTaxIdentifier);
      UserInvoiceBean userInvoiceModel = mUserInvoiceModel;
      if (userInvoiceModel != null) {
        userInvoiceModel.setTaxIdentifier(text);
      }
    }
  };

  public FragmentUserInvoiceEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and fills an array of 11 slots: 0 to 6 from views marked for
    // binding, and 7 to 10 through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentUserInvoiceEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 0, which matches onFieldChange handling no fields. Slots are passed in
    // the base constructor's parameter order, not slot order. For example, the company field is
    // slot 1, the tax identifier slot 2 and the save button slot 10.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.TableLayout) bindings[9]
        , (android.widget.EditText) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (android.widget.Spinner) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that marked these seven views for binding once they have been found.
    this.mboundView0.setTag(null);
    this.userInvoiceEditBankAccount.setTag(null);
    this.userInvoiceEditBankName.setTag(null);
    this.userInvoiceEditCompany.setTag(null);
    this.userInvoiceEditRegisterAddress.setTag(null);
    this.userInvoiceEditRegisterPhone.setTag(null);
    this.userInvoiceEditTaxIdentifier.setTag(null);
    // setRootTag stores this binding on the root view, so it can later be looked up from that
    // view.
    setRootTag(root);
    // Sets the flags to 0x2 and schedules the first executeBindings pass, which both fills the
    // fields and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x2 alone already makes executeBindings run every branch, since
        // both the 0x3 and 0x2 tests pass. It also replaces the all-ones starting value of
        // mDirtyFlags.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still pending, including the all-ones initial value before
      // the constructor resets it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 6 is accepted, the same id reported through notifyPropertyChanged below.
    // The value is cast to UserInvoiceBean, so another type throws ClassCastException. Any other
    // id returns false and changes nothing.
    if (6 == variableId) {
      setUserInvoiceModel((com.valvatec.model.viewer.data.bean.UserInvoiceBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserInvoiceModel(@Nullable com.valvatec.model.viewer.data.bean.UserInvoiceBean UserInvoiceModel) {
    // The field is written before the flag is set, so the rebind that follows reads the new model.
    this.mUserInvoiceModel = UserInvoiceModel;
    synchronized(this) {
      // Bit 0x1 makes executeBindings redo only the text copy. Watchers attached earlier stay in
      // place.
      mDirtyFlags |= 0x1L;
    }
    // Informs property-change listeners registered on this binding before the rebind is requested.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields, no change is ever handled here, and false is always returned.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared together under the lock. Bits set after this point survive
      // for a later pass instead of being lost by this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userInvoiceModelBankAccount = null;
    java.lang.String userInvoiceModelBankName = null;
    java.lang.String userInvoiceModelRegisterPhone = null;
    java.lang.String userInvoiceModelRegisterAddress = null;
    java.lang.String userInvoiceModelTaxIdentifier = null;
    java.lang.String userInvoiceModelCompanyName = null;
    // The model is read once, so all six values below come from the same bean.
    com.valvatec.model.viewer.data.bean.UserInvoiceBean userInvoiceModel = mUserInvoiceModel;

    // Runs for either bit: 0x1 after setUserInvoiceModel, 0x2 after invalidateAll.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null model, all six strings stay null, and those nulls are then handed to the
            // fields.
            if (userInvoiceModel != null) {
                // read userInvoiceModel.bankAccount
                userInvoiceModelBankAccount = userInvoiceModel.getBankAccount();
                // read userInvoiceModel.bankName
                userInvoiceModelBankName = userInvoiceModel.getBankName();
                // read userInvoiceModel.registerPhone
                userInvoiceModelRegisterPhone = userInvoiceModel.getRegisterPhone();
                // read userInvoiceModel.registerAddress
                userInvoiceModelRegisterAddress = userInvoiceModel.getRegisterAddress();
                // read userInvoiceModel.taxIdentifier
                userInvoiceModelTaxIdentifier = userInvoiceModel.getTaxIdentifier();
                // read userInvoiceModel.companyName
                userInvoiceModelCompanyName = userInvoiceModel.getCompanyName();
            }
    }
    // Tested with the same mask as the read above, so text is pushed whenever it was read.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceEditBankAccount, userInvoiceModelBankAccount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceEditBankName, userInvoiceModelBankName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceEditCompany, userInvoiceModelCompanyName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceEditRegisterAddress, userInvoiceModelRegisterAddress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceEditRegisterPhone, userInvoiceModelRegisterPhone);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInvoiceEditTaxIdentifier, userInvoiceModelTaxIdentifier);
    }
    // Watchers are attached only after a full invalidate, not on every model swap. After
    // construction the flags are 0x2, so both blocks run. A later setUserInvoiceModel leaves 0x1,
    // so only the text block runs.
    if ((dirtyFlags & 0x2L) != 0) {

        // Each field gets a watcher with no before, on or after callback, only its
        // InverseBindingListener, which carries edits back to the model.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceEditBankAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceEditBankAccountandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceEditBankName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceEditBankNameandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceEditCompany, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceEditCompanyandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceEditRegisterAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceEditRegisterAddressandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceEditRegisterPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceEditRegisterPhoneandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInvoiceEditTaxIdentifier, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInvoiceEditTaxIdentifierandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userInvoiceModel
      flag 1 (0x2L): null
    flag mapping end*/
}
