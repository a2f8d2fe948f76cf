/*
 * Wraps R.layout.item_material, a LinearLayout root holding one ImageView and five TextViews, and
 * gives each of them a non-null public field. bind walks the ids in a fixed order, stopping at the
 * first one that is absent and throwing with its resource name; only a full set of six builds the
 * object. Both inflate overloads create the view and then pass it through bind, so they fail the
 * same way.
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

public final class ItemMaterialBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, narrowing the View of the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMaterialBasePrice;

  @NonNull
  public final TextView itemMaterialBatFloorPrice;

  @NonNull
  public final TextView itemMaterialDensity;

  @NonNull
  public final TextView itemMaterialName;

  @NonNull
  public final ImageView itemMaterialPic;

  @NonNull
  public final TextView itemMaterialUnitPrice;

  /**
   * Private; every instance comes from bind, which has already rejected any null child.
   */
  private ItemMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMaterialBasePrice, @NonNull TextView itemMaterialBatFloorPrice,
      @NonNull TextView itemMaterialDensity, @NonNull TextView itemMaterialName,
      @NonNull ImageView itemMaterialPic, @NonNull TextView itemMaterialUnitPrice) {
    this.rootView = rootView;
    this.itemMaterialBasePrice = itemMaterialBasePrice;
    this.itemMaterialBatFloorPrice = itemMaterialBatFloorPrice;
    this.itemMaterialDensity = itemMaterialDensity;
    this.itemMaterialName = itemMaterialName;
    this.itemMaterialPic = itemMaterialPic;
    this.itemMaterialUnitPrice = itemMaterialUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the root, and parent, when given, only supplies
    // layout params. A true attachToParent needs parent non-null for the addView below.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error: with item_material_density and item_material_pic both
   * absent, density is found missing first and named in the exception.
   */
  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.item_material_base_price;
      TextView itemMaterialBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMaterialBasePrice == null) {
        break missingId;
      }

      id = R.id.item_material_bat_floor_price;
      TextView itemMaterialBatFloorPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMaterialBatFloorPrice == null) {
        break missingId;
      }

      id = R.id.item_material_density;
      TextView itemMaterialDensity = ViewBindings.findChildViewById(rootView, id);
      if (itemMaterialDensity == null) {
        break missingId;
      }

      id = R.id.item_material_name;
      TextView itemMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (itemMaterialName == null) {
        break missingId;
      }

      id = R.id.item_material_pic;
      ImageView itemMaterialPic = ViewBindings.findChildViewById(rootView, id);
      if (itemMaterialPic == null) {
        break missingId;
      }

      id = R.id.item_material_unit_price;
      TextView itemMaterialUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMaterialUnitPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMaterialBinding((LinearLayout) rootView, itemMaterialBasePrice,
          itemMaterialBatFloorPrice, itemMaterialDensity, itemMaterialName, itemMaterialPic,
          itemMaterialUnitPrice);
    }
    // Converts the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
