/*
 * Wraps the view tree of R.layout.item_checkout and gives typed access to its LinearLayout root,
 * one ImageView and seven TextViews. Both inflate overloads end in bind. bind looks up every child
 * id in a fixed order and builds the object only when all of them are found, so a caller holding
 * an instance can use each public field without a null check. A missing child or a root of another
 * type makes bind throw instead.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class ItemCheckoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose LinearLayout return type narrows the plain View
   * that ViewBinding declares, so callers get the concrete root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkoutItemCount;

  @NonNull
  public final TextView checkoutItemFileName;

  @NonNull
  public final TextView checkoutItemMatCatalog;

  @NonNull
  public final TextView checkoutItemMaterial;

  @NonNull
  public final ImageView checkoutItemPic;

  @NonNull
  public final TextView checkoutItemPostProcess;

  @NonNull
  public final TextView checkoutItemPrice;

  @NonNull
  public final TextView checkoutItemScale;

  /**
   * Private, so bind is the only route to an instance, and bind calls this only after every child
   * was found non-null.
   */
  private ItemCheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView checkoutItemCount,
      @NonNull TextView checkoutItemFileName, @NonNull TextView checkoutItemMatCatalog,
      @NonNull TextView checkoutItemMaterial, @NonNull ImageView checkoutItemPic,
      @NonNull TextView checkoutItemPostProcess, @NonNull TextView checkoutItemPrice,
      @NonNull TextView checkoutItemScale) {
    this.rootView = rootView;
    this.checkoutItemCount = checkoutItemCount;
    this.checkoutItemFileName = checkoutItemFileName;
    this.checkoutItemMatCatalog = checkoutItemMatCatalog;
    this.checkoutItemMaterial = checkoutItemMaterial;
    this.checkoutItemPic = checkoutItemPic;
    this.checkoutItemPostProcess = checkoutItemPostProcess;
    this.checkoutItemPrice = checkoutItemPrice;
    this.checkoutItemScale = checkoutItemScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ItemCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself; attaching inside this call would return the parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched below rootView, not on rootView itself, in the order written here. If
   * checkout_item_pic and checkout_item_price were both absent, the exception would name
   * checkout_item_pic because its lookup comes first.
   */
  @NonNull
  public static ItemCheckoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.checkout_item_count;
      TextView checkoutItemCount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemCount == null) {
        break missingId;
      }

      id = R.id.checkout_item_file_name;
      TextView checkoutItemFileName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemFileName == null) {
        break missingId;
      }

      id = R.id.checkout_item_mat_catalog;
      TextView checkoutItemMatCatalog = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemMatCatalog == null) {
        break missingId;
      }

      id = R.id.checkout_item_material;
      TextView checkoutItemMaterial = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemMaterial == null) {
        break missingId;
      }

      id = R.id.checkout_item_pic;
      ImageView checkoutItemPic = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemPic == null) {
        break missingId;
      }

      id = R.id.checkout_item_post_process;
      TextView checkoutItemPostProcess = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemPostProcess == null) {
        break missingId;
      }

      id = R.id.checkout_item_price;
      TextView checkoutItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemPrice == null) {
        break missingId;
      }

      id = R.id.checkout_item_scale;
      TextView checkoutItemScale = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemScale == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here even when all eight children were found.
      return new ItemCheckoutBinding((LinearLayout) rootView, checkoutItemCount,
          checkoutItemFileName, checkoutItemMatCatalog, checkoutItemMaterial, checkoutItemPic,
          checkoutItemPostProcess, checkoutItemPrice, checkoutItemScale);
    }
    // getResourceName turns the int id into its package:type/entry name, e.g. one ending in
    // id/checkout_item_scale, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
