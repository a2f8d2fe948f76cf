/*
 * Follows the same pattern for R.layout.item_invoice_type_drop_list: the layout root is a single
 * TextView, which getRoot returns directly. There are no children to find, so bind never fails on
 * a missing id; it fails only on a null or a root of the wrong type.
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

public final class ItemInvoiceTypeDropListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemInvoiceTypeDropListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceTypeDropListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceTypeDropListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, then added by hand, so bind gets
    // the TextView rather than the parent.
    View root = inflater.inflate(R.layout.item_invoice_type_drop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceTypeDropListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ItemInvoiceTypeDropListBinding((TextView) rootView);
  }
}
