/*
 * Base type for the edit-address screen's binding: it holds the six views by field and the
 * InvoiceAddressBean bound to them, and leaves setInvoiceAddressModel to
 * FragmentInvoiceAddressEditBindingImpl. The static inflate and bind methods create the binding
 * from the fragment_invoice_address_edit layout, and the overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class FragmentInvoiceAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText invoiceAddressEditConsignee;

  @NonNull
  public final EditText invoiceAddressEditPhone;

  @NonNull
  public final TextView invoiceAddressEditRegion;

  @NonNull
  public final TextView invoiceAddressEditSaveBtn;

  @NonNull
  public final Toolbar invoiceAddressEditToolbar;

  @NonNull
  public final EditText userAddressEditDetail;

  @Bindable
  protected InvoiceAddressBean mInvoiceAddressModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected FragmentInvoiceAddressEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText invoiceAddressEditConsignee, EditText invoiceAddressEditPhone,
      TextView invoiceAddressEditRegion, TextView invoiceAddressEditSaveBtn,
      Toolbar invoiceAddressEditToolbar, EditText userAddressEditDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceAddressEditConsignee = invoiceAddressEditConsignee;
    this.invoiceAddressEditPhone = invoiceAddressEditPhone;
    this.invoiceAddressEditRegion = invoiceAddressEditRegion;
    this.invoiceAddressEditSaveBtn = invoiceAddressEditSaveBtn;
    this.invoiceAddressEditToolbar = invoiceAddressEditToolbar;
    this.userAddressEditDetail = userAddressEditDetail;
  }

  /**
   * Implementations store the model and schedule a rebind; getInvoiceAddressModel returns whatever
   * was stored last, null included.
   */
  public abstract void setInvoiceAddressModel(@Nullable InvoiceAddressBean invoiceAddressModel);

  @Nullable
  public InvoiceAddressBean getInvoiceAddressModel() {
    return mInvoiceAddressModel;
  }

  @NonNull
  public static FragmentInvoiceAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here, so this path ends in the same inflateInternal call as
    // the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvoiceAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the edit layout and returns the binding that data binding creates
    // for it, attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentInvoiceAddressEditBinding>inflateInternal(inflater, R.layout.fragment_invoice_address_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInvoiceAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvoiceAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInvoiceAddressEditBinding>inflateInternal(inflater, R.layout.fragment_invoice_address_edit, null, false, component);
  }

  @NonNull
  public static FragmentInvoiceAddressEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvoiceAddressEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns a ViewDataBinding; the cast holds only when the view was inflated from
    // fragment_invoice_address_edit.
    return (FragmentInvoiceAddressEditBinding)bind(component, view, R.layout.fragment_invoice_address_edit);
  }
}
