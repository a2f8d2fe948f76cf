/*
 * Gives typed access to the eleven child views of one item_cart row, rooted at a LinearLayout, so
 * the row's views are found once rather than on every use. Both inflate methods create the tree
 * and pass it to bind. bind looks up each required child by id in a fixed order and either returns
 * a binding holding all of them or throws on the first id it cannot find. No binding is ever built
 * with some views missing.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.ui.widget.AmountView;

/**
 * Instances come only from bind, since the constructor is private. All fields are final and are
 * set once.
 */
public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field of a project widget type. bind finds and casts it the same way as the platform
   * views.
   */
  @NonNull
  public final AmountView cartItemAmount;

  @NonNull
  public final TextView cartItemBtnDelete;

  @NonNull
  public final TextView cartItemBtnParamSetting;

  @NonNull
  public final TextView cartItemCatalog;

  @NonNull
  public final CheckBox cartItemCheckbox;

  @NonNull
  public final TextView cartItemFileName;

  @NonNull
  public final TextView cartItemMaterial;

  @NonNull
  public final TextView cartItemModelScale;

  @NonNull
  public final ImageView cartItemPic;

  @NonNull
  public final TextView cartItemPostProcess;

  @NonNull
  public final TextView cartItemPrice;

  private ItemCartBinding(@NonNull LinearLayout rootView, @NonNull AmountView cartItemAmount,
      @NonNull TextView cartItemBtnDelete, @NonNull TextView cartItemBtnParamSetting,
      @NonNull TextView cartItemCatalog, @NonNull CheckBox cartItemCheckbox,
      @NonNull TextView cartItemFileName, @NonNull TextView cartItemMaterial,
      @NonNull TextView cartItemModelScale, @NonNull ImageView cartItemPic,
      @NonNull TextView cartItemPostProcess, @NonNull TextView cartItemPrice) {
    this.rootView = rootView;
    this.cartItemAmount = cartItemAmount;
    this.cartItemBtnDelete = cartItemBtnDelete;
    this.cartItemBtnParamSetting = cartItemBtnParamSetting;
    this.cartItemCatalog = cartItemCatalog;
    this.cartItemCheckbox = cartItemCheckbox;
    this.cartItemFileName = cartItemFileName;
    this.cartItemMaterial = cartItemMaterial;
    this.cartItemModelScale = cartItemModelScale;
    this.cartItemPic = cartItemPic;
    this.cartItemPostProcess = cartItemPostProcess;
    this.cartItemPrice = cartItemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return the parent instead
    // of the row's own root, which bind needs. A given parent only supplies layout parameters, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. After a break it still holds the id that failed.
    int id;
    // Each null lookup breaks out of this block to the throw below. For example, if
    // cart_item_checkbox is absent, the first four lookups succeed, id is cart_item_checkbox at
    // the break, and the message names it.
    missingId: {
      id = R.id.cart_item_amount;
      // findChildViewById searches the children of rootView for the id. A view with the right id
      // but another type makes the cast throw ClassCastException, not the missing-view error.
      AmountView cartItemAmount = (AmountView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemAmount == null) {
        break missingId;
      }

      id = R.id.cart_item_btn_delete;
      TextView cartItemBtnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemBtnDelete == null) {
        break missingId;
      }

      id = R.id.cart_item_btn_param_setting;
      TextView cartItemBtnParamSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemBtnParamSetting == null) {
        break missingId;
      }

      id = R.id.cart_item_catalog;
      TextView cartItemCatalog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemCatalog == null) {
        break missingId;
      }

      id = R.id.cart_item_checkbox;
      CheckBox cartItemCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cartItemCheckbox == null) {
        break missingId;
      }

      id = R.id.cart_item_file_name;
      TextView cartItemFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemFileName == null) {
        break missingId;
      }

      id = R.id.cart_item_material;
      TextView cartItemMaterial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemMaterial == null) {
        break missingId;
      }

      id = R.id.cart_item_model_scale;
      TextView cartItemModelScale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemModelScale == null) {
        break missingId;
      }

      id = R.id.cart_item_pic;
      ImageView cartItemPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemPic == null) {
        break missingId;
      }

      id = R.id.cart_item_post_process;
      TextView cartItemPostProcess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemPostProcess == null) {
        break missingId;
      }

      id = R.id.cart_item_price;
      TextView cartItemPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemPrice == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws. Arguments follow the constructor's
      // parameter order.
      return new ItemCartBinding((LinearLayout) rootView, cartItemAmount, cartItemBtnDelete,
          cartItemBtnParamSetting, cartItemCatalog, cartItemCheckbox, cartItemFileName,
          cartItemMaterial, cartItemModelScale, cartItemPic, cartItemPostProcess, cartItemPrice);
    }
    // Converts the numeric id to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a required view the inflated row does not contain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
