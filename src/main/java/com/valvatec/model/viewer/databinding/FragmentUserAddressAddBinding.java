/*
 * Declares the data-binding holder for the add-address layout: six public view references plus a
 * bindable UserAddressBean that a subclass pushes into the views. The static inflate overloads
 * inflate R.layout.fragment_user_address_add, and bind attaches to a view that already exists.
 * Both end in ViewDataBinding helpers that return the concrete subclass, and the shorter overloads
 * only fill in DataBindingUtil's default component.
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
import com.valvatec.model.viewer.data.bean.UserAddressBean;

public abstract class FragmentUserAddressAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText userAddressAddConsignee;

  @NonNull
  public final EditText userAddressAddDetail;

  @NonNull
  public final EditText userAddressAddPhone;

  @NonNull
  public final TextView userAddressAddRegion;

  @NonNull
  public final TextView userAddressAddSaveBtn;

  @NonNull
  public final Toolbar userInvoiceAddToolbar;

  /**
   * Read by getUserAddressModel and by the subclass when it binds; the subclass assigns it in
   * setUserAddressModel.
   */
  @Bindable
  protected UserAddressBean mUserAddressModel;

  protected FragmentUserAddressAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText userAddressAddConsignee, EditText userAddressAddDetail, EditText userAddressAddPhone,
      TextView userAddressAddRegion, TextView userAddressAddSaveBtn, Toolbar userInvoiceAddToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAddressAddConsignee = userAddressAddConsignee;
    this.userAddressAddDetail = userAddressAddDetail;
    this.userAddressAddPhone = userAddressAddPhone;
    this.userAddressAddRegion = userAddressAddRegion;
    this.userAddressAddSaveBtn = userAddressAddSaveBtn;
    this.userInvoiceAddToolbar = userInvoiceAddToolbar;
  }

  /**
   * The implementation in this package stores the bean and schedules a rebind; a null bean is
   * allowed and leaves the bound fields without model text.
   */
  public abstract void setUserAddressModel(@Nullable UserAddressBean userAddressModel);

  @Nullable
  public UserAddressBean getUserAddressModel() {
    return mUserAddressModel;
  }

  @NonNull
  public static FragmentUserAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component, so both resolve the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserAddressAddBinding>inflateInternal(inflater, R.layout.fragment_user_address_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserAddressAddBinding>inflateInternal(inflater, R.layout.fragment_user_address_add, null, false, component);
  }

  public static FragmentUserAddressAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserAddressAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from fragment_user_address_add; the layout id lets the base class
    // choose the matching binding.
    return (FragmentUserAddressAddBinding)bind(component, view, R.layout.fragment_user_address_add);
  }
}
