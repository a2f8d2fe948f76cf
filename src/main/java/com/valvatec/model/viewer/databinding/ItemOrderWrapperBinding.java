/*
 * Wraps the view built from the item_order_wrapper layout, whose root must be a LinearLayout, and
 * exposes only that root because no child views are bound. Both inflate overloads build the tree
 * and pass it to bind, which checks for null and casts.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatec.model.viewer.R;

/**
 * 订单详情装饰
 */
public final class ItemOrderWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemOrderWrapperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater take layout parameters from parent
    // without attaching; attachment happens below, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_order_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails here with ClassCastException.
    return new ItemOrderWrapperBinding((LinearLayout) rootView);
  }
}
