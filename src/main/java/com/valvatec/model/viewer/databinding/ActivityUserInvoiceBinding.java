/*
 * Binds the activity_user_invoice layout, whose root is a FrameLayout with no child views exposed,
 * so only getRoot offers access.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatec.model.viewer.R;

public final class ActivityUserInvoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private. bind is the only caller and has already rejected a null root.
   */
  private ActivityUserInvoiceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, addView attaches it afterwards,
    // so a null parent is only allowed when it is false.
    View root = inflater.inflate(R.layout.activity_user_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInvoiceBinding bind(@NonNull View rootView) {
    // Needed because no child lookup follows that would catch a null root on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting enforces that the layout's top-level element is a FrameLayout.
    return new ActivityUserInvoiceBinding((FrameLayout) rootView);
  }
}
