/*
 * Wraps the single TextView root of the item_purchase_type_drop_list layout; no child views are
 * looked up. inflate builds the view, optionally adds it to a parent, and hands it to bind for the
 * null check and cast.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatec.model.viewer.R;

public final class ItemPurchaseTypeDropListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPurchaseTypeDropListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTypeDropListBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached, with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTypeDropListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; when attachToParent is true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_purchase_type_drop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTypeDropListBinding bind(@NonNull View rootView) {
    // Guards against null, which the cast below would otherwise let through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPurchaseTypeDropListBinding((TextView) rootView);
  }
}
