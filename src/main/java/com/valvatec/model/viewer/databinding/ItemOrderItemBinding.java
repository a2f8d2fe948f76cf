/*
 * Wraps R.layout.item_order_item: a LinearLayout root with one ImageView and seven TextViews, all
 * required. Views are either created by inflate or taken as given by bind, and bind is the single
 * gate. It resolves the eight ids in order and constructs the binding only when none is null;
 * otherwise it throws a NullPointerException carrying the first missing id's name. Because the
 * constructor is private, any instance a caller holds has all eight fields set.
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

public final class ItemOrderItemBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout instead of the View declared in ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemOrderItemCatalog;

  @NonNull
  public final TextView itemOrderItemCost;

  @NonNull
  public final TextView itemOrderItemCount;

  @NonNull
  public final TextView itemOrderItemFileName;

  @NonNull
  public final ImageView itemOrderItemImg;

  @NonNull
  public final TextView itemOrderItemMat;

  @NonNull
  public final TextView itemOrderItemPostProcess;

  @NonNull
  public final TextView itemOrderItemScale;

  private ItemOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemOrderItemCatalog,
      @NonNull TextView itemOrderItemCost, @NonNull TextView itemOrderItemCount,
      @NonNull TextView itemOrderItemFileName, @NonNull ImageView itemOrderItemImg,
      @NonNull TextView itemOrderItemMat, @NonNull TextView itemOrderItemPostProcess,
      @NonNull TextView itemOrderItemScale) {
    this.rootView = rootView;
    this.itemOrderItemCatalog = itemOrderItemCatalog;
    this.itemOrderItemCost = itemOrderItemCost;
    this.itemOrderItemCount = itemOrderItemCount;
    this.itemOrderItemFileName = itemOrderItemFileName;
    this.itemOrderItemImg = itemOrderItemImg;
    this.itemOrderItemMat = itemOrderItemMat;
    this.itemOrderItemPostProcess = itemOrderItemPostProcess;
    this.itemOrderItemScale = itemOrderItemScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the inflated root while the inflater still reads layout
    // params from parent; attaching here would return parent instead, so attachment is deferred to
    // addView below.
    View root = inflater.inflate(R.layout.item_order_item, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order written. If item_order_item_cost and item_order_item_scale were
   * both absent, only item_order_item_cost would be reported, since the first miss ends the block.
   */
  @NonNull
  public static ItemOrderItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.item_order_item_catalog;
      TextView itemOrderItemCatalog = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemCatalog == null) {
        break missingId;
      }

      id = R.id.item_order_item_cost;
      TextView itemOrderItemCost = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemCost == null) {
        break missingId;
      }

      id = R.id.item_order_item_count;
      TextView itemOrderItemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemCount == null) {
        break missingId;
      }

      id = R.id.item_order_item_file_name;
      TextView itemOrderItemFileName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemFileName == null) {
        break missingId;
      }

      id = R.id.item_order_item_img;
      ImageView itemOrderItemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemImg == null) {
        break missingId;
      }

      id = R.id.item_order_item_mat;
      TextView itemOrderItemMat = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemMat == null) {
        break missingId;
      }

      id = R.id.item_order_item_post_process;
      TextView itemOrderItemPostProcess = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemPostProcess == null) {
        break missingId;
      }

      id = R.id.item_order_item_scale;
      TextView itemOrderItemScale = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemScale == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout or throws ClassCastException.
      return new ItemOrderItemBinding((LinearLayout) rootView, itemOrderItemCatalog,
          itemOrderItemCost, itemOrderItemCount, itemOrderItemFileName, itemOrderItemImg,
          itemOrderItemMat, itemOrderItemPostProcess, itemOrderItemScale);
    }
    // getResourceName gives the id's name in place of a raw int, ending in id/item_order_item_cost
    // in that example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
