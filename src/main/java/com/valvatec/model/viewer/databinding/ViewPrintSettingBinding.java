/*
 * Holds typed references to the views of the view_print_setting layout, so callers can reach them
 * without repeated id lookups. Either inflate method builds the layout and hands its root to bind.
 * Bind finds every required child by id and passes them, with the root, to the private
 * constructor. A binding is produced only when all eight children are present; otherwise bind
 * throws, naming the first id it could not find.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class ViewPrintSettingBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the public fields below are all looked up beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView printSettingViewCloseBtn;

  @NonNull
  public final TextView printSettingViewConfirmBtn;

  @NonNull
  public final LinearLayout printSettingViewDynamicContainer;

  @NonNull
  public final TextView printSettingViewMaterial;

  @NonNull
  public final TextView printSettingViewMaterialCatalog;

  @NonNull
  public final LinearLayout printSettingViewMaterialContainer;

  @NonNull
  public final ImageView printSettingViewMaterialImage;

  @NonNull
  public final ProgressBar printSettingViewProgressBar;

  /**
   * Private so that instances come only from bind, which has already checked that each view
   * argument is non-null.
   */
  private ViewPrintSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView printSettingViewCloseBtn, @NonNull TextView printSettingViewConfirmBtn,
      @NonNull LinearLayout printSettingViewDynamicContainer,
      @NonNull TextView printSettingViewMaterial,
      @NonNull TextView printSettingViewMaterialCatalog,
      @NonNull LinearLayout printSettingViewMaterialContainer,
      @NonNull ImageView printSettingViewMaterialImage,
      @NonNull ProgressBar printSettingViewProgressBar) {
    this.rootView = rootView;
    this.printSettingViewCloseBtn = printSettingViewCloseBtn;
    this.printSettingViewConfirmBtn = printSettingViewConfirmBtn;
    this.printSettingViewDynamicContainer = printSettingViewDynamicContainer;
    this.printSettingViewMaterial = printSettingViewMaterial;
    this.printSettingViewMaterialCatalog = printSettingViewMaterialCatalog;
    this.printSettingViewMaterialContainer = printSettingViewMaterialContainer;
    this.printSettingViewMaterialImage = printSettingViewMaterialImage;
    this.printSettingViewProgressBar = printSettingViewProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added by hand below only when
    // asked. This keeps the returned view as the layout's own root rather than the parent, which
    // bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.view_print_setting, parent, false);
    if (attachToParent) {
      // A parent must be supplied whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrintSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was missing, which
    // the message below reports.
    int id;
    // Each lookup that returns null breaks out of this labelled block. That skips the constructor
    // call and falls through to the exception after the block.
    missingId: {
      id = R.id.print_setting_view_close_btn;
      // findChildViewById searches below the root, so each id must belong to a descendant and not
      // to the root itself.
      ImageView printSettingViewCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (printSettingViewCloseBtn == null) {
        break missingId;
      }

      id = R.id.print_setting_view_confirm_btn;
      TextView printSettingViewConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (printSettingViewConfirmBtn == null) {
        break missingId;
      }

      id = R.id.print_setting_view_dynamic_container;
      LinearLayout printSettingViewDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (printSettingViewDynamicContainer == null) {
        break missingId;
      }

      id = R.id.print_setting_view_material;
      TextView printSettingViewMaterial = ViewBindings.findChildViewById(rootView, id);
      if (printSettingViewMaterial == null) {
        break missingId;
      }

      id = R.id.print_setting_view_material_catalog;
      TextView printSettingViewMaterialCatalog = ViewBindings.findChildViewById(rootView, id);
      if (printSettingViewMaterialCatalog == null) {
        break missingId;
      }

      id = R.id.print_setting_view_material_container;
      LinearLayout printSettingViewMaterialContainer = ViewBindings.findChildViewById(rootView, id);
      if (printSettingViewMaterialContainer == null) {
        break missingId;
      }

      id = R.id.print_setting_view_material_image;
      ImageView printSettingViewMaterialImage = ViewBindings.findChildViewById(rootView, id);
      if (printSettingViewMaterialImage == null) {
        break missingId;
      }

      id = R.id.print_setting_view_progress_bar;
      ProgressBar printSettingViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (printSettingViewProgressBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ViewPrintSettingBinding((LinearLayout) rootView, printSettingViewCloseBtn,
          printSettingViewConfirmBtn, printSettingViewDynamicContainer, printSettingViewMaterial,
          printSettingViewMaterialCatalog, printSettingViewMaterialContainer,
          printSettingViewMaterialImage, printSettingViewProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, the
    // message ends in print_setting_view_progress_bar when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
