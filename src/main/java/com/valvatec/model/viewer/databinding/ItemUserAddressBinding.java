/*
 * Binds the item_user_address layout: a ConstraintLayout root with eight required descendants,
 * namely five TextViews, an ImageView, a LinearLayout and a RadioButton. The inflate overloads
 * build the tree and pass it to bind, which finds each descendant by ID in a fixed order and
 * throws as soon as one is missing. Because the constructor is private and reached only after
 * every lookup succeeds, all public fields are non-null on any instance.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

/**
 * 收货地址
 */
public final class ItemUserAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field below, this is filled from a successful lookup in bind and is never
   * reassigned.
   */
  @NonNull
  public final TextView userAddressDefault;

  @NonNull
  public final TextView userAddressDelBtn;

  @NonNull
  public final TextView userAddressDetail;

  @NonNull
  public final ImageView userAddressEdit;

  @NonNull
  public final LinearLayout userAddressOpContainer;

  @NonNull
  public final TextView userAddressPhone;

  @NonNull
  public final RadioButton userAddressSetDefault;

  @NonNull
  public final TextView userAddressUserName;

  private ItemUserAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userAddressDefault, @NonNull TextView userAddressDelBtn,
      @NonNull TextView userAddressDetail, @NonNull ImageView userAddressEdit,
      @NonNull LinearLayout userAddressOpContainer, @NonNull TextView userAddressPhone,
      @NonNull RadioButton userAddressSetDefault, @NonNull TextView userAddressUserName) {
    this.rootView = rootView;
    this.userAddressDefault = userAddressDefault;
    this.userAddressDelBtn = userAddressDelBtn;
    this.userAddressDetail = userAddressDetail;
    this.userAddressEdit = userAddressEdit;
    this.userAddressOpContainer = userAddressOpContainer;
    this.userAddressPhone = userAddressPhone;
    this.userAddressSetDefault = userAddressSetDefault;
    this.userAddressUserName = userAddressUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller adds getRoot() to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching, if requested, is a separate addView call
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAddressBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.user_address_default;
      // Lookups stop at the first absent view; if user_address_phone and user_address_user_name
      // are both missing, only user_address_phone is reported because it is checked earlier.
      TextView userAddressDefault = ViewBindings.findChildViewById(rootView, id);
      if (userAddressDefault == null) {
        break missingId;
      }

      id = R.id.user_address_del_btn;
      TextView userAddressDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (userAddressDelBtn == null) {
        break missingId;
      }

      id = R.id.user_address_detail;
      TextView userAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (userAddressDetail == null) {
        break missingId;
      }

      id = R.id.user_address_edit;
      ImageView userAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (userAddressEdit == null) {
        break missingId;
      }

      id = R.id.user_address_op_container;
      // The generic result is cast to the declared type on assignment, so a view with this ID that
      // is not a LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout userAddressOpContainer = ViewBindings.findChildViewById(rootView, id);
      if (userAddressOpContainer == null) {
        break missingId;
      }

      id = R.id.user_address_phone;
      TextView userAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (userAddressPhone == null) {
        break missingId;
      }

      id = R.id.user_address_set_default;
      // A view with this ID that is not a RadioButton fails with ClassCastException on assignment
      // rather than being reported as missing.
      RadioButton userAddressSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (userAddressSetDefault == null) {
        break missingId;
      }

      id = R.id.user_address_user_name;
      TextView userAddressUserName = ViewBindings.findChildViewById(rootView, id);
      if (userAddressUserName == null) {
        break missingId;
      }

      // The root itself is not checked by ID lookup; a non-ConstraintLayout root fails at this
      // cast.
      return new ItemUserAddressBinding((ConstraintLayout) rootView, userAddressDefault,
          userAddressDelBtn, userAddressDetail, userAddressEdit, userAddressOpContainer,
          userAddressPhone, userAddressSetDefault, userAddressUserName);
    }
    // getResourceName gives the qualified name of the missing ID so the message identifies it
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
