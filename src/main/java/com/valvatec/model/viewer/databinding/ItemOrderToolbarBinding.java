/*
 * Wraps R.layout.item_order_toolbar, a LinearLayout root holding eight required TextViews, three
 * of them with btn ids. inflate creates the tree and hands it to bind. bind resolves every id in
 * order below the root and builds the object only if all are present; the first absent id stops
 * the search and is reported by name in a NullPointerException. Every field is final and set once,
 * so the binding stays tied to the one tree it was built from.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class ItemOrderToolbarBinding implements ViewBinding {
  /**
   * getRoot returns this field with the concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three btn ids are bound as TextView, so any listener attached through these fields is set
   * on a TextView.
   */
  @NonNull
  public final TextView itemOrderBtnCancelOrder;

  @NonNull
  public final TextView itemOrderBtnConfirmReceipt;

  @NonNull
  public final TextView itemOrderBtnPayment;

  @NonNull
  public final TextView itemOrderItemCompensatoryCost;

  @NonNull
  public final TextView itemOrderItemFreightCost;

  @NonNull
  public final TextView itemOrderItemNomTotalCost;

  @NonNull
  public final TextView itemOrderItemOrderStatus;

  @NonNull
  public final TextView itemOrderItemTotalCost;

  /**
   * Only bind calls this, and only after each of the eight lookups returned non-null.
   */
  private ItemOrderToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemOrderBtnCancelOrder, @NonNull TextView itemOrderBtnConfirmReceipt,
      @NonNull TextView itemOrderBtnPayment, @NonNull TextView itemOrderItemCompensatoryCost,
      @NonNull TextView itemOrderItemFreightCost, @NonNull TextView itemOrderItemNomTotalCost,
      @NonNull TextView itemOrderItemOrderStatus, @NonNull TextView itemOrderItemTotalCost) {
    this.rootView = rootView;
    this.itemOrderBtnCancelOrder = itemOrderBtnCancelOrder;
    this.itemOrderBtnConfirmReceipt = itemOrderBtnConfirmReceipt;
    this.itemOrderBtnPayment = itemOrderBtnPayment;
    this.itemOrderItemCompensatoryCost = itemOrderItemCompensatoryCost;
    this.itemOrderItemFreightCost = itemOrderItemFreightCost;
    this.itemOrderItemNomTotalCost = itemOrderItemNomTotalCost;
    this.itemOrderItemOrderStatus = itemOrderItemOrderStatus;
    this.itemOrderItemTotalCost = itemOrderItemTotalCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: nothing is attached, and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the root itself, which bind needs; parent, if
    // present, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_order_toolbar, parent, false);
    // A true attachToParent requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches descendants of rootView, not rootView itself. With item_order_btn_payment and
   * item_order_item_total_cost both absent, the payment id is reported, since it is looked up
   * third and the total cost id last.
   */
  @NonNull
  public static ItemOrderToolbarBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.item_order_btn_cancel_order;
      TextView itemOrderBtnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderBtnCancelOrder == null) {
        break missingId;
      }

      id = R.id.item_order_btn_confirm_receipt;
      TextView itemOrderBtnConfirmReceipt = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderBtnConfirmReceipt == null) {
        break missingId;
      }

      id = R.id.item_order_btn_payment;
      TextView itemOrderBtnPayment = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderBtnPayment == null) {
        break missingId;
      }

      id = R.id.item_order_item_compensatory_cost;
      TextView itemOrderItemCompensatoryCost = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemCompensatoryCost == null) {
        break missingId;
      }

      id = R.id.item_order_item_freight_cost;
      TextView itemOrderItemFreightCost = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemFreightCost == null) {
        break missingId;
      }

      id = R.id.item_order_item_nom_total_cost;
      TextView itemOrderItemNomTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemNomTotalCost == null) {
        break missingId;
      }

      id = R.id.item_order_item_order_status;
      TextView itemOrderItemOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemOrderStatus == null) {
        break missingId;
      }

      id = R.id.item_order_item_total_cost;
      TextView itemOrderItemTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemTotalCost == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemOrderToolbarBinding((LinearLayout) rootView, itemOrderBtnCancelOrder,
          itemOrderBtnConfirmReceipt, itemOrderBtnPayment, itemOrderItemCompensatoryCost,
          itemOrderItemFreightCost, itemOrderItemNomTotalCost, itemOrderItemOrderStatus,
          itemOrderItemTotalCost);
    }
    // The numeric id becomes its package:type/entry name, e.g. one ending in
    // id/item_order_btn_payment in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
