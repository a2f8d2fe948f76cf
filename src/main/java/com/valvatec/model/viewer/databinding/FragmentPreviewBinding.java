/*
 * Gives typed access to a text label, an image and a progress bar in the fragment_preview layout,
 * under a FrameLayout root. inflate creates the views and passes the root to bind. bind resolves
 * the three ids in a fixed order and builds the holder only when all three are found; otherwise it
 * throws a NullPointerException carrying the resource name of the first view it could not find.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView previewLoadModel;

  @NonNull
  public final ImageView previewMascot;

  @NonNull
  public final ProgressBar previewProcessBar;

  /**
   * Stores the views as given and checks nothing; bind has already done the checks.
   */
  private FragmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView previewLoadModel, @NonNull ImageView previewMascot,
      @NonNull ProgressBar previewProcessBar) {
    this.rootView = rootView;
    this.previewLoadModel = previewLoadModel;
    this.previewMascot = previewMascot;
    this.previewProcessBar = previewProcessBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the code below, so the call returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The views are checked in the order label, image, progress bar; that order decides which id
      // is reported when more than one is missing.
      id = R.id.preview_load_model;
      TextView previewLoadModel = ViewBindings.findChildViewById(rootView, id);
      if (previewLoadModel == null) {
        break missingId;
      }

      id = R.id.preview_mascot;
      // The local's type adds a cast, so a view with this id but a different class fails with
      // ClassCastException rather than the missing-view error.
      ImageView previewMascot = ViewBindings.findChildViewById(rootView, id);
      if (previewMascot == null) {
        break missingId;
      }

      // If the label and image exist but the bar does not, id stays at preview_process_bar and the
      // message names it.
      id = R.id.preview_process_bar;
      ProgressBar previewProcessBar = ViewBindings.findChildViewById(rootView, id);
      if (previewProcessBar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast requires the root to be a
      // FrameLayout.
      return new FragmentPreviewBinding((FrameLayout) rootView, previewLoadModel, previewMascot,
          previewProcessBar);
    }
    // id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
