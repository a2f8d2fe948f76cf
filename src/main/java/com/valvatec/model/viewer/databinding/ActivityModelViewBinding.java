/*
 * Binds the model viewer screen. Its LinearLayout root must hold eleven children: a
 * SimpleGLSurfaceView, two ImageViews, one LinearLayout and seven TextViews. inflate builds the
 * tree, then bind looks up every child by id in alphabetical order of the ids before constructing
 * the binding. The first child not found stops the search and raises a NullPointerException naming
 * that child's resource, so only one missing view is reported even when several are absent.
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
import com.valvatec.model.viewer.ui.modelview.SimpleGLSurfaceView;

public final class ActivityModelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modelViewAddCartBtn;

  /**
   * The children are looked up from rootView directly, not through this container, so it is held
   * only as a plain LinearLayout.
   */
  @NonNull
  public final LinearLayout modelViewBottomToolbar;

  @NonNull
  public final TextView modelViewCheckoutNowBtn;

  @NonNull
  public final TextView modelViewFileName;

  /**
   * The lookup assigns to SimpleGLSurfaceView, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final SimpleGLSurfaceView modelViewGlSurface;

  @NonNull
  public final ImageView modelViewGridSwitch;

  @NonNull
  public final ImageView modelViewMeasureSwitch;

  @NonNull
  public final TextView modelViewModelArea;

  @NonNull
  public final TextView modelViewModelComplex;

  @NonNull
  public final TextView modelViewModelScale;

  @NonNull
  public final TextView modelViewModelVolume;

  /**
   * Only stores references. bind has already checked every argument for null.
   */
  private ActivityModelViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modelViewAddCartBtn, @NonNull LinearLayout modelViewBottomToolbar,
      @NonNull TextView modelViewCheckoutNowBtn, @NonNull TextView modelViewFileName,
      @NonNull SimpleGLSurfaceView modelViewGlSurface, @NonNull ImageView modelViewGridSwitch,
      @NonNull ImageView modelViewMeasureSwitch, @NonNull TextView modelViewModelArea,
      @NonNull TextView modelViewModelComplex, @NonNull TextView modelViewModelScale,
      @NonNull TextView modelViewModelVolume) {
    this.rootView = rootView;
    this.modelViewAddCartBtn = modelViewAddCartBtn;
    this.modelViewBottomToolbar = modelViewBottomToolbar;
    this.modelViewCheckoutNowBtn = modelViewCheckoutNowBtn;
    this.modelViewFileName = modelViewFileName;
    this.modelViewGlSurface = modelViewGlSurface;
    this.modelViewGridSwitch = modelViewGridSwitch;
    this.modelViewMeasureSwitch = modelViewMeasureSwitch;
    this.modelViewModelArea = modelViewModelArea;
    this.modelViewModelComplex = modelViewModelComplex;
    this.modelViewModelScale = modelViewModelScale;
    this.modelViewModelVolume = modelViewModelVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root. Attaching by hand means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_model_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every step sets id first, so after a break, id names the view that was not found.
      id = R.id.model_view_add_cart_btn;
      // findChildViewById is generic, so a view of another type under this id throws
      // ClassCastException at this assignment instead of reaching the null check.
      TextView modelViewAddCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (modelViewAddCartBtn == null) {
        break missingId;
      }

      id = R.id.model_view_bottom_toolbar;
      LinearLayout modelViewBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (modelViewBottomToolbar == null) {
        break missingId;
      }

      id = R.id.model_view_checkout_now_btn;
      TextView modelViewCheckoutNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (modelViewCheckoutNowBtn == null) {
        break missingId;
      }

      id = R.id.model_view_file_name;
      TextView modelViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (modelViewFileName == null) {
        break missingId;
      }

      id = R.id.model_view_gl_surface;
      // The GL surface is found like any other child. If it is missing, the lookups that follow
      // are not attempted.
      SimpleGLSurfaceView modelViewGlSurface = ViewBindings.findChildViewById(rootView, id);
      if (modelViewGlSurface == null) {
        break missingId;
      }

      id = R.id.model_view_grid_switch;
      ImageView modelViewGridSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modelViewGridSwitch == null) {
        break missingId;
      }

      id = R.id.model_view_measure_switch;
      ImageView modelViewMeasureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modelViewMeasureSwitch == null) {
        break missingId;
      }

      id = R.id.model_view_model_area;
      TextView modelViewModelArea = ViewBindings.findChildViewById(rootView, id);
      if (modelViewModelArea == null) {
        break missingId;
      }

      id = R.id.model_view_model_complex;
      TextView modelViewModelComplex = ViewBindings.findChildViewById(rootView, id);
      if (modelViewModelComplex == null) {
        break missingId;
      }

      id = R.id.model_view_model_scale;
      TextView modelViewModelScale = ViewBindings.findChildViewById(rootView, id);
      if (modelViewModelScale == null) {
        break missingId;
      }

      id = R.id.model_view_model_volume;
      TextView modelViewModelVolume = ViewBindings.findChildViewById(rootView, id);
      if (modelViewModelVolume == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all eleven children are found.
      return new ActivityModelViewBinding((LinearLayout) rootView, modelViewAddCartBtn,
          modelViewBottomToolbar, modelViewCheckoutNowBtn, modelViewFileName, modelViewGlSurface,
          modelViewGridSwitch, modelViewMeasureSwitch, modelViewModelArea, modelViewModelComplex,
          modelViewModelScale, modelViewModelVolume);
    }
    // Only a break reaches this point, with id holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
