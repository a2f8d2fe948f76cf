/*
 * Binds the material screen layout, a LinearLayout root holding a required TabLayout and a
 * required ViewPager2. bind looks them up in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvatec.model.viewer.R;

public final class ActivityMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout materialTabLayout;

  @NonNull
  public final ViewPager2 materialViewPage;

  private ActivityMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout materialTabLayout, @NonNull ViewPager2 materialViewPage) {
    this.rootView = rootView;
    this.materialTabLayout = materialTabLayout;
    this.materialViewPage = materialViewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation returns the layout root itself. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it pointing at the view that failed. If
      // both views are absent, the tab layout is the one reported.
      id = R.id.material_tab_layout;
      TabLayout materialTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialTabLayout == null) {
        break missingId;
      }

      // Reached only after the tab layout was found.
      id = R.id.material_view_page;
      ViewPager2 materialViewPage = ViewBindings.findChildViewById(rootView, id);
      if (materialViewPage == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityMaterialBinding((LinearLayout) rootView, materialTabLayout,
          materialViewPage);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
