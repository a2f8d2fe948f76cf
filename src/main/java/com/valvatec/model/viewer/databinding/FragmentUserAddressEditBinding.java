/*
 * Declares the data-binding holder for the edit-address layout, with the same shape as the
 * add-address holder: six public view references and a bindable UserAddressBean. Subclasses push
 * the bean into the views through setUserAddressModel. The static inflate overloads inflate
 * R.layout.fragment_user_address_edit, and bind attaches to a view that already exists. Each
 * shorter overload only supplies DataBindingUtil's default component to a deprecated one, which
 * calls the matching ViewDataBinding helper.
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

public abstract class FragmentUserAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText userAddressEditConsignee;

  @NonNull
  public final EditText userAddressEditDetail;

  @NonNull
  public final EditText userAddressEditPhone;

  @NonNull
  public final TextView userAddressEditRegion;

  @NonNull
  public final TextView userAddressEditSave;

  @NonNull
  public final Toolbar userAddressEditToolbar;

  /**
   * Bindable model, set by the subclass and read back by getUserAddressModel; it may be null.
   */
  @Bindable
  protected UserAddressBean mUserAddressModel;

  protected FragmentUserAddressEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText userAddressEditConsignee, EditText userAddressEditDetail,
      EditText userAddressEditPhone, TextView userAddressEditRegion, TextView userAddressEditSave,
      Toolbar userAddressEditToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAddressEditConsignee = userAddressEditConsignee;
    this.userAddressEditDetail = userAddressEditDetail;
    this.userAddressEditPhone = userAddressEditPhone;
    this.userAddressEditRegion = userAddressEditRegion;
    this.userAddressEditSave = userAddressEditSave;
    this.userAddressEditToolbar = userAddressEditToolbar;
  }

  /**
   * The subclass decides how the bean reaches the views; this class only declares the setter.
   */
  public abstract void setUserAddressModel(@Nullable UserAddressBean userAddressModel);

  @Nullable
  public UserAddressBean getUserAddressModel() {
    return mUserAddressModel;
  }

  @NonNull
  public static FragmentUserAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching is left to inflateInternal through attachToRoot, unlike a plain view binding that
    // adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserAddressEditBinding>inflateInternal(inflater, R.layout.fragment_user_address_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false down the chain, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserAddressEditBinding>inflateInternal(inflater, R.layout.fragment_user_address_edit, null, false, component);
  }

  public static FragmentUserAddressEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from fragment_user_address_edit; the layout id lets the
    // base class select this binding type.
    return (FragmentUserAddressEditBinding)bind(component, view, R.layout.fragment_user_address_edit);
  }
}
