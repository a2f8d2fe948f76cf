/*
 * Declares the data-binding contract for R.layout.fragment_invoice_address_add: six typed view
 * references plus one bindable InvoiceAddressBean variable, whose setter a concrete subclass
 * supplies. Every static inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. When no component is given, each overload substitutes
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;

public abstract class FragmentInvoiceAddressAddBinding extends ViewDataBinding {
  @Bindable
  protected InvoiceAddressBean mInvoiceAddressModel;

  @NonNull
  public final EditText invoiceAddressAddConsignee;

  @NonNull
  public final EditText invoiceAddressAddPhone;

  @NonNull
  public final TextView invoiceAddressAddRegion;

  @NonNull
  public final TextView invoiceAddressAddSaveBtn;

  @NonNull
  public final EditText userAddressAddDetail;

  @NonNull
  public final Toolbar userInvoiceAddToolbar;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of the
   * observable fields that the layout's expressions depend on.
   */
  protected FragmentInvoiceAddressAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText invoiceAddressAddConsignee, EditText invoiceAddressAddPhone,
      TextView invoiceAddressAddRegion, TextView invoiceAddressAddSaveBtn,
      EditText userAddressAddDetail, Toolbar userInvoiceAddToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceAddressAddConsignee = invoiceAddressAddConsignee;
    this.invoiceAddressAddPhone = invoiceAddressAddPhone;
    this.invoiceAddressAddRegion = invoiceAddressAddRegion;
    this.invoiceAddressAddSaveBtn = invoiceAddressAddSaveBtn;
    this.userAddressAddDetail = userAddressAddDetail;
    this.userInvoiceAddToolbar = userInvoiceAddToolbar;
  }

  /**
   * Accepts null. Storing the value is left to the implementing subclass.
   */
  public abstract void setInvoiceAddressModel(@Nullable InvoiceAddressBean invoiceAddressModel);

  @Nullable
  public InvoiceAddressBean getInvoiceAddressModel() {
    return mInvoiceAddressModel;
  }

  @NonNull
  public static FragmentInvoiceAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component, while the plain ones pass the
   * default component.
   */
  @NonNull
  @Deprecated
  public static FragmentInvoiceAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInvoiceAddressAddBinding>inflateInternal(inflater, R.layout.fragment_invoice_address_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInvoiceAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvoiceAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInvoiceAddressAddBinding>inflateInternal(inflater, R.layout.fragment_invoice_address_add, null, false, component);
  }

  @NonNull
  public static FragmentInvoiceAddressAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvoiceAddressAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to create for view, and the
    // cast then narrows the result to this type.
    return (FragmentInvoiceAddressAddBinding)bind(component, view, R.layout.fragment_invoice_address_add);
  }
}
