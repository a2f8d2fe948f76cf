/*
 * Binds the item_user_invoice layout: a ConstraintLayout root with six required descendants,
 * namely four TextViews, an ImageView and a LinearLayout. inflate builds the tree and optionally
 * attaches it, then bind finds each descendant by ID in a fixed order. The first lookup that fails
 * ends binding with an exception naming that ID, so an instance exists only when every field holds
 * a view.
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

/**
 * 发票详情文件
 */
public final class ItemUserInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is assigned once in the constructor from a lookup that
   * bind has already confirmed is non-null.
   */
  @NonNull
  public final TextView userInvoiceCompany;

  @NonNull
  public final TextView userInvoiceDelBtn;

  @NonNull
  public final ImageView userInvoiceEdit;

  @NonNull
  public final LinearLayout userInvoiceOpContainer;

  @NonNull
  public final TextView userInvoiceTaxIdentifier;

  @NonNull
  public final TextView userInvoiceType;

  private ItemUserInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userInvoiceCompany, @NonNull TextView userInvoiceDelBtn,
      @NonNull ImageView userInvoiceEdit, @NonNull LinearLayout userInvoiceOpContainer,
      @NonNull TextView userInvoiceTaxIdentifier, @NonNull TextView userInvoiceType) {
    this.rootView = rootView;
    this.userInvoiceCompany = userInvoiceCompany;
    this.userInvoiceDelBtn = userInvoiceDelBtn;
    this.userInvoiceEdit = userInvoiceEdit;
    this.userInvoiceOpContainer = userInvoiceOpContainer;
    this.userInvoiceTaxIdentifier = userInvoiceTaxIdentifier;
    this.userInvoiceType = userInvoiceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters without attaching; addView follows only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_user_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInvoiceBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below can report which ID was not found.
    int id;
    missingId: {
      id = R.id.user_invoice_company;
      // Order matters for reporting: when several views are absent, only the first one checked
      // here appears in the exception.
      TextView userInvoiceCompany = ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceCompany == null) {
        break missingId;
      }

      id = R.id.user_invoice_del_btn;
      TextView userInvoiceDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceDelBtn == null) {
        break missingId;
      }

      id = R.id.user_invoice_edit;
      ImageView userInvoiceEdit = ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceEdit == null) {
        break missingId;
      }

      id = R.id.user_invoice_op_container;
      // The variable's declared type drives a cast on assignment, so a view with this ID that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout userInvoiceOpContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceOpContainer == null) {
        break missingId;
      }

      id = R.id.user_invoice_tax_identifier;
      TextView userInvoiceTaxIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceTaxIdentifier == null) {
        break missingId;
      }

      id = R.id.user_invoice_type;
      TextView userInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast.
      return new ItemUserInvoiceBinding((ConstraintLayout) rootView, userInvoiceCompany,
          userInvoiceDelBtn, userInvoiceEdit, userInvoiceOpContainer, userInvoiceTaxIdentifier,
          userInvoiceType);
    }
    // For example, if only the tax identifier view is absent, id still holds
    // user_invoice_tax_identifier and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
