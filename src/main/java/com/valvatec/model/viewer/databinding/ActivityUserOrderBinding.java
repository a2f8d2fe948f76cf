/*
 * Binds the activity_user_order layout, a LinearLayout root holding a Material TabLayout and a
 * ViewPager2. The inflate methods create the tree and pass it to bind. bind must find both views
 * before it builds the binding and otherwise throws, naming the missing id.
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

public final class ActivityUserOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Material components TabLayout. It is looked up by id like the others, so the layout must use
   * that class or a subclass under this id.
   */
  @NonNull
  public final TabLayout userOrderTabLayout;

  /**
   * AndroidX ViewPager2 found under the same root. It is non-null whenever the binding exists.
   */
  @NonNull
  public final ViewPager2 userOrderViewPager;

  /**
   * Private. bind is the only caller and has already null-checked both child views.
   */
  private ActivityUserOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout userOrderTabLayout, @NonNull ViewPager2 userOrderViewPager) {
    this.rootView = rootView;
    this.userOrderTabLayout = userOrderTabLayout;
    this.userOrderViewPager = userOrderViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root rather than the parent is what reaches bind.
    View root = inflater.inflate(R.layout.activity_user_order, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOrderBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error message.
    int id;
    // Either failed lookup breaks out here with id set to the view being sought.
    missingId: {
      id = R.id.user_order_tab_layout;
      TabLayout userOrderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (userOrderTabLayout == null) {
        break missingId;
      }

      // Checked second, so if both views are missing the error names only user_order_tab_layout.
      id = R.id.user_order_view_pager;
      ViewPager2 userOrderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (userOrderViewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityUserOrderBinding((LinearLayout) rootView, userOrderTabLayout,
          userOrderViewPager);
    }
    // Turns the numeric id into its package:type/entry name, for example one ending in
    // id/user_order_view_pager, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
