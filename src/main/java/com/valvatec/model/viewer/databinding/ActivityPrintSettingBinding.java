/*
 * Gives typed, non-null access to the nineteen views of the activity_print_setting layout, whose
 * root is a LinearLayout: text fields, two images, two LinearLayout containers, a divider and a
 * confirm button. Either inflate overload builds the tree and hands the root to bind. bind
 * resolves each id in turn and builds the binding only after all of them are found. A failed
 * lookup stops the search and throws with the resource name of the missing id. Bindings are
 * immutable and can only be made through bind, so code that holds one can use every field without
 * null checks.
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

public final class ActivityPrintSettingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. Its LinearLayout type must match the layout's top-level
   * element, because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * Typed as plain View, so bind accepts any widget class carrying the divider id. Callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView printSettingBatFloorPrice;

  /**
   * One of two LinearLayout containers. Like every field here it points into the tree under
   * rootView and is valid only as long as that tree is.
   */
  @NonNull
  public final LinearLayout printSettingDynamicContainer;

  @NonNull
  public final TextView printSettingFileName;

  @NonNull
  public final TextView printSettingItemBasePrice;

  /**
   * ImageView fields are looked up the same way as the text fields. A mismatched widget type under
   * the same id would fail at the assignment in bind, not at the null check.
   */
  @NonNull
  public final ImageView printSettingItemImage;

  @NonNull
  public final TextView printSettingMaterial;

  @NonNull
  public final TextView printSettingMaterialCatalog;

  @NonNull
  public final TextView printSettingMaterialDensity;

  @NonNull
  public final ImageView printSettingMaterialImage;

  @NonNull
  public final TextView printSettingMaterialUnitPrice;

  @NonNull
  public final TextView printSettingModelArea;

  @NonNull
  public final TextView printSettingModelComplex;

  @NonNull
  public final TextView printSettingModelScale;

  @NonNull
  public final TextView printSettingModelVolume;

  @NonNull
  public final TextView printSettingModelWeight;

  @NonNull
  public final LinearLayout printSettingTechContainer;

  @NonNull
  public final TextView sectionBaseInfo;

  /**
   * Private, so construction only happens after bind has found all nineteen views. The argument
   * order must match the call in bind, because most parameters share the TextView type and a swap
   * would compile without error.
   */
  private ActivityPrintSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull View divider,
      @NonNull TextView printSettingBatFloorPrice,
      @NonNull LinearLayout printSettingDynamicContainer, @NonNull TextView printSettingFileName,
      @NonNull TextView printSettingItemBasePrice, @NonNull ImageView printSettingItemImage,
      @NonNull TextView printSettingMaterial, @NonNull TextView printSettingMaterialCatalog,
      @NonNull TextView printSettingMaterialDensity, @NonNull ImageView printSettingMaterialImage,
      @NonNull TextView printSettingMaterialUnitPrice, @NonNull TextView printSettingModelArea,
      @NonNull TextView printSettingModelComplex, @NonNull TextView printSettingModelScale,
      @NonNull TextView printSettingModelVolume, @NonNull TextView printSettingModelWeight,
      @NonNull LinearLayout printSettingTechContainer, @NonNull TextView sectionBaseInfo) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.divider = divider;
    this.printSettingBatFloorPrice = printSettingBatFloorPrice;
    this.printSettingDynamicContainer = printSettingDynamicContainer;
    this.printSettingFileName = printSettingFileName;
    this.printSettingItemBasePrice = printSettingItemBasePrice;
    this.printSettingItemImage = printSettingItemImage;
    this.printSettingMaterial = printSettingMaterial;
    this.printSettingMaterialCatalog = printSettingMaterialCatalog;
    this.printSettingMaterialDensity = printSettingMaterialDensity;
    this.printSettingMaterialImage = printSettingMaterialImage;
    this.printSettingMaterialUnitPrice = printSettingMaterialUnitPrice;
    this.printSettingModelArea = printSettingModelArea;
    this.printSettingModelComplex = printSettingModelComplex;
    this.printSettingModelScale = printSettingModelScale;
    this.printSettingModelVolume = printSettingModelVolume;
    this.printSettingModelWeight = printSettingModelWeight;
    this.printSettingTechContainer = printSettingTechContainer;
    this.sectionBaseInfo = sectionBaseInfo;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, the usual case when the root is
    // later given to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflated root is returned. Attaching happens
    // below, which keeps bind working on the layout's own root rather than on the parent.
    View root = inflater.inflate(R.layout.activity_print_setting, parent, false);
    // Needs a non-null parent when true, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSettingBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error message.
    int id;
    // The labeled block lets any of the nineteen checks jump straight to the error path, with id
    // recording which lookup failed.
    missingId: {
      // Lookups run in the same order as the fields, alphabetical by field name. The error
      // therefore names the first missing view in that order, not necessarily the only one.
      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      // Returns null both when no descendant has this id and when rootView has no children to
      // search. Either case takes the same break.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.print_setting_bat_floor_price;
      TextView printSettingBatFloorPrice = ViewBindings.findChildViewById(rootView, id);
      if (printSettingBatFloorPrice == null) {
        break missingId;
      }

      id = R.id.print_setting_dynamic_container;
      LinearLayout printSettingDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (printSettingDynamicContainer == null) {
        break missingId;
      }

      id = R.id.print_setting_file_name;
      TextView printSettingFileName = ViewBindings.findChildViewById(rootView, id);
      if (printSettingFileName == null) {
        break missingId;
      }

      id = R.id.print_setting_item_base_price;
      TextView printSettingItemBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (printSettingItemBasePrice == null) {
        break missingId;
      }

      id = R.id.print_setting_item_image;
      ImageView printSettingItemImage = ViewBindings.findChildViewById(rootView, id);
      if (printSettingItemImage == null) {
        break missingId;
      }

      id = R.id.print_setting_material;
      TextView printSettingMaterial = ViewBindings.findChildViewById(rootView, id);
      if (printSettingMaterial == null) {
        break missingId;
      }

      id = R.id.print_setting_material_catalog;
      TextView printSettingMaterialCatalog = ViewBindings.findChildViewById(rootView, id);
      if (printSettingMaterialCatalog == null) {
        break missingId;
      }

      id = R.id.print_setting_material_density;
      TextView printSettingMaterialDensity = ViewBindings.findChildViewById(rootView, id);
      if (printSettingMaterialDensity == null) {
        break missingId;
      }

      id = R.id.print_setting_material_image;
      ImageView printSettingMaterialImage = ViewBindings.findChildViewById(rootView, id);
      if (printSettingMaterialImage == null) {
        break missingId;
      }

      id = R.id.print_setting_material_unit_price;
      TextView printSettingMaterialUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (printSettingMaterialUnitPrice == null) {
        break missingId;
      }

      id = R.id.print_setting_model_area;
      TextView printSettingModelArea = ViewBindings.findChildViewById(rootView, id);
      if (printSettingModelArea == null) {
        break missingId;
      }

      id = R.id.print_setting_model_complex;
      TextView printSettingModelComplex = ViewBindings.findChildViewById(rootView, id);
      if (printSettingModelComplex == null) {
        break missingId;
      }

      id = R.id.print_setting_model_scale;
      TextView printSettingModelScale = ViewBindings.findChildViewById(rootView, id);
      if (printSettingModelScale == null) {
        break missingId;
      }

      id = R.id.print_setting_model_volume;
      TextView printSettingModelVolume = ViewBindings.findChildViewById(rootView, id);
      if (printSettingModelVolume == null) {
        break missingId;
      }

      id = R.id.print_setting_model_weight;
      TextView printSettingModelWeight = ViewBindings.findChildViewById(rootView, id);
      if (printSettingModelWeight == null) {
        break missingId;
      }

      id = R.id.print_setting_tech_container;
      LinearLayout printSettingTechContainer = ViewBindings.findChildViewById(rootView, id);
      if (printSettingTechContainer == null) {
        break missingId;
      }

      // This resource id is written in camelCase, unlike the others, and the field carries exactly
      // the same name.
      id = R.id.sectionBaseInfo;
      TextView sectionBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionBaseInfo == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityPrintSettingBinding((LinearLayout) rootView, buttonConfirm, divider,
          printSettingBatFloorPrice, printSettingDynamicContainer, printSettingFileName,
          printSettingItemBasePrice, printSettingItemImage, printSettingMaterial,
          printSettingMaterialCatalog, printSettingMaterialDensity, printSettingMaterialImage,
          printSettingMaterialUnitPrice, printSettingModelArea, printSettingModelComplex,
          printSettingModelScale, printSettingModelVolume, printSettingModelWeight,
          printSettingTechContainer, sectionBaseInfo);
    }
    // id still holds the last id assigned before the break. For example, a missing
    // print_setting_model_scale after fourteen successful lookups gives a name ending in
    // id/print_setting_model_scale.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout mismatch immediately at bind time instead of as a null dereference later
    // in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
