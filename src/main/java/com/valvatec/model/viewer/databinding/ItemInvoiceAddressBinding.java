/*
 * Wraps the view tree of R.layout.item_invoice_address, whose root is a ConstraintLayout, and
 * exposes its six required children: four TextViews, an ImageView and a LinearLayout. Inflating a
 * new view and binding an existing one both go through bind. bind checks each child id in turn and
 * returns an instance only when all six are present; otherwise it throws with the resource name of
 * the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class ItemInvoiceAddressBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete root rather than the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invoiceAddressDelBtn;

  @NonNull
  public final TextView invoiceAddressDetail;

  @NonNull
  public final ImageView invoiceAddressEdit;

  @NonNull
  public final LinearLayout invoiceAddressOpContainer;

  @NonNull
  public final TextView invoiceAddressPhone;

  @NonNull
  public final TextView invoiceAddressUserName;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private ItemInvoiceAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView invoiceAddressDelBtn, @NonNull TextView invoiceAddressDetail,
      @NonNull ImageView invoiceAddressEdit, @NonNull LinearLayout invoiceAddressOpContainer,
      @NonNull TextView invoiceAddressPhone, @NonNull TextView invoiceAddressUserName) {
    this.rootView = rootView;
    this.invoiceAddressDelBtn = invoiceAddressDelBtn;
    this.invoiceAddressDetail = invoiceAddressDetail;
    this.invoiceAddressEdit = invoiceAddressEdit;
    this.invoiceAddressOpContainer = invoiceAddressOpContainer;
    this.invoiceAddressPhone = invoiceAddressPhone;
    this.invoiceAddressUserName = invoiceAddressUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so that inflate hands
    // bind the inflated root and not the parent it would otherwise return.
    View root = inflater.inflate(R.layout.item_invoice_address, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and search only rootView's descendants; a view missing both
   * invoice_address_edit and invoice_address_phone reports invoice_address_edit.
   */
  @NonNull
  public static ItemInvoiceAddressBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.invoice_address_del_btn;
      TextView invoiceAddressDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressDelBtn == null) {
        break missingId;
      }

      id = R.id.invoice_address_detail;
      TextView invoiceAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressDetail == null) {
        break missingId;
      }

      id = R.id.invoice_address_edit;
      ImageView invoiceAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressEdit == null) {
        break missingId;
      }

      id = R.id.invoice_address_op_container;
      LinearLayout invoiceAddressOpContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressOpContainer == null) {
        break missingId;
      }

      id = R.id.invoice_address_phone;
      TextView invoiceAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressPhone == null) {
        break missingId;
      }

      id = R.id.invoice_address_user_name;
      TextView invoiceAddressUserName = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout, even
      // with all six children found.
      return new ItemInvoiceAddressBinding((ConstraintLayout) rootView, invoiceAddressDelBtn,
          invoiceAddressDetail, invoiceAddressEdit, invoiceAddressOpContainer, invoiceAddressPhone,
          invoiceAddressUserName);
    }
    // The exception message ends with the id's full resource name, for example a name ending in
    // id/invoice_address_user_name when that is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
