/*
 * Declares the view fields and the model variable of the invoice add layout, together with the
 * static ways to get a binding for it. The inflate overloads inflate
 * R.layout.fragment_user_invoice_add through ViewDataBinding.inflateInternal, while bind wraps a
 * view that already exists. Each of them returns a subclass that implements setUserInvoiceModel.
 * The view fields are set once in the constructor and cannot be reassigned.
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

public abstract class FragmentUserInvoiceAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText userAddressAddCompany;

  @NonNull
  public final TextView userAddressAddSave;

  @NonNull
  public final EditText userInvoiceAddBankAccount;

  @NonNull
  public final EditText userInvoiceAddBankName;

  @NonNull
  public final EditText userInvoiceAddRegisterAddress;

  @NonNull
  public final EditText userInvoiceAddRegisterPhone;

  @NonNull
  public final TableLayout userInvoiceAddSpecialContainer;

  @NonNull
  public final EditText userInvoiceAddTaxIdentifier;

  @NonNull
  public final Toolbar userInvoiceAddToolbar;

  @NonNull
  public final Spinner userInvoiceAddType;

  @Bindable
  protected UserInvoiceBean mUserInvoiceModel;

  /**
   * Subclasses pass in the views they found in the inflated layout, in this parameter order.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentUserInvoiceAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, EditText userAddressAddCompany, TextView userAddressAddSave,
      EditText userInvoiceAddBankAccount, EditText userInvoiceAddBankName,
      EditText userInvoiceAddRegisterAddress, EditText userInvoiceAddRegisterPhone,
      TableLayout userInvoiceAddSpecialContainer, EditText userInvoiceAddTaxIdentifier,
      Toolbar userInvoiceAddToolbar, Spinner userInvoiceAddType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.userAddressAddCompany = userAddressAddCompany;
    this.userAddressAddSave = userAddressAddSave;
    this.userInvoiceAddBankAccount = userInvoiceAddBankAccount;
    this.userInvoiceAddBankName = userInvoiceAddBankName;
    this.userInvoiceAddRegisterAddress = userInvoiceAddRegisterAddress;
    this.userInvoiceAddRegisterPhone = userInvoiceAddRegisterPhone;
    this.userInvoiceAddSpecialContainer = userInvoiceAddSpecialContainer;
    this.userInvoiceAddTaxIdentifier = userInvoiceAddTaxIdentifier;
    this.userInvoiceAddToolbar = userInvoiceAddToolbar;
    this.userInvoiceAddType = userInvoiceAddType;
  }

  /**
   * An implementation stores the model and schedules a rebind of the text fields. null is allowed.
   */
  public abstract void setUserInvoiceModel(@Nullable UserInvoiceBean userInvoiceModel);

  @Nullable
  public UserInvoiceBean getUserInvoiceModel() {
    // Returns whatever model was last set, or null if none has been set yet.
    return mUserInvoiceModel;
  }

  @NonNull
  public static FragmentUserInvoiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInvoiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<FragmentUserInvoiceAddBinding>inflateInternal(inflater, R.layout.fragment_user_invoice_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserInvoiceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so parent layout params are not applied and the caller must attach
    // the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInvoiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInvoiceAddBinding>inflateInternal(inflater, R.layout.fragment_user_invoice_add, null, false, component);
  }

  @NonNull
  public static FragmentUserInvoiceAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInvoiceAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_user_invoice_add, which is the layout
    // id that bind is given here.
    return (FragmentUserInvoiceAddBinding)bind(component, view, R.layout.fragment_user_invoice_add);
  }
}
