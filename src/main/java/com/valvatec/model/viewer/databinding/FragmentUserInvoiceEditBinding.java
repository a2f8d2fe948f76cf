/*
 * Declares the data-binding contract for the fragment_user_invoice_edit layout: final typed
 * references to its views plus one bindable UserInvoiceBean variable that the layout's expressions
 * read and write. The class is abstract, and FragmentUserInvoiceEditBindingImpl supplies
 * setUserInvoiceModel and the code that moves values between the bean and the views. Each inflate
 * or bind overload without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * forwards it to its deprecated twin. That twin hands this layout's id to ViewDataBinding, which
 * creates the matching binding instance.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;

public abstract class FragmentUserInvoiceEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView userAddressEditSave;

  @NonNull
  public final EditText userInvoiceEditBankAccount;

  @NonNull
  public final EditText userInvoiceEditBankName;

  @NonNull
  public final EditText userInvoiceEditCompany;

  @NonNull
  public final EditText userInvoiceEditRegisterAddress;

  @NonNull
  public final EditText userInvoiceEditRegisterPhone;

  @NonNull
  public final TableLayout userInvoiceEditSpecialContainer;

  @NonNull
  public final EditText userInvoiceEditTaxIdentifier;

  @NonNull
  public final Toolbar userInvoiceEditToolbar;

  @NonNull
  public final Spinner userInvoiceEditType;

  /**
   * Current model. It is null until setUserInvoiceModel is called, and the subclass reads it both
   * when filling the views and when writing edited text back.
   */
  @Bindable
  protected UserInvoiceBean mUserInvoiceModel;

  /**
   * Views arrive already found, so this constructor does no lookups. _localFieldCount tells the
   * base class how many observable fields it must track for this binding.
   */
  protected FragmentUserInvoiceEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userAddressEditSave, EditText userInvoiceEditBankAccount,
      EditText userInvoiceEditBankName, EditText userInvoiceEditCompany,
      EditText userInvoiceEditRegisterAddress, EditText userInvoiceEditRegisterPhone,
      TableLayout userInvoiceEditSpecialContainer, EditText userInvoiceEditTaxIdentifier,
      Toolbar userInvoiceEditToolbar, Spinner userInvoiceEditType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAddressEditSave = userAddressEditSave;
    this.userInvoiceEditBankAccount = userInvoiceEditBankAccount;
    this.userInvoiceEditBankName = userInvoiceEditBankName;
    this.userInvoiceEditCompany = userInvoiceEditCompany;
    this.userInvoiceEditRegisterAddress = userInvoiceEditRegisterAddress;
    this.userInvoiceEditRegisterPhone = userInvoiceEditRegisterPhone;
    this.userInvoiceEditSpecialContainer = userInvoiceEditSpecialContainer;
    this.userInvoiceEditTaxIdentifier = userInvoiceEditTaxIdentifier;
    this.userInvoiceEditToolbar = userInvoiceEditToolbar;
    this.userInvoiceEditType = userInvoiceEditType;
  }

  /**
   * Implementations store the model and schedule a rebind. A null model is allowed and leaves the
   * bound text fields without values from a bean.
   */
  public abstract void setUserInvoiceModel(@Nullable UserInvoiceBean userInvoiceModel);

  @Nullable
  public UserInvoiceBean getUserInvoiceModel() {
    return mUserInvoiceModel;
  }

  @NonNull
  public static FragmentUserInvoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInvoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the library creates for
    // it, typed here as this class.
    return ViewDataBinding.<FragmentUserInvoiceEditBinding>inflateInternal(inflater, R.layout.fragment_user_invoice_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserInvoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInvoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInvoiceEditBinding>inflateInternal(inflater, R.layout.fragment_user_invoice_edit, null, false, component);
  }

  @NonNull
  public static FragmentUserInvoiceEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInvoiceEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id, which picks the binding class for the
    // layout; the result is cast to this type.
    return (FragmentUserInvoiceEditBinding)bind(component, view, R.layout.fragment_user_invoice_edit);
  }
}
