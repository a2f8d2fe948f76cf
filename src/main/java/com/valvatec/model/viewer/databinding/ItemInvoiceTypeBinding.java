/*
 * Binds R.layout.item_invoice_type, whose root is itself a TextView. There are no child lookups,
 * so bind only wraps the root, and inflate feeds it the inflated view.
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

public final class ItemInvoiceTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemInvoiceTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceTypeBinding bind(@NonNull View rootView) {
    // Checked despite the @NonNull annotation, so a null from a Java caller fails at once with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout root is a TextView.
    return new ItemInvoiceTypeBinding((TextView) rootView);
  }
}
