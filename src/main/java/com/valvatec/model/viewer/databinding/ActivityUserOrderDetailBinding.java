/*
 * Holds typed references to the views of the order detail layout and creates them either by
 * inflating that layout or by binding a view tree that is already inflated. Both inflate overloads
 * end in bind. bind looks up each required child by resource id in a fixed order inside a labeled
 * block. The first lookup that returns null breaks out, and the id left in the shared local names
 * the missing view in the thrown exception. When every lookup succeeds, the private constructor
 * receives the cast root and all 23 children, so each public field is set once and is non-null.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

/**
 * Instances come only from bind, because the constructor is private. Every field points at a view
 * found under one root, so an instance stays tied to the single view tree it was bound to.
 */
public final class ActivityUserOrderDetailBinding implements ViewBinding {
    /**
     * The outermost view of the layout. bind casts whatever view it receives to LinearLayout, so a
     * root of another type fails with ClassCastException, though only after every id lookup has
     * succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView orderDetailBaseCost;

    @NonNull
    public final TextView orderDetailBtnCancelOrder;

    @NonNull
    public final TextView orderDetailBtnConfirmReceipt;

    @NonNull
    public final TextView orderDetailBtnPayment;

    @NonNull
    public final TextView orderDetailCompensatoryCost;

    @NonNull
    public final TextView orderDetailConfirmTime;

    @NonNull
    public final TextView orderDetailCreateTime;

    @NonNull
    public final TextView orderDetailDeliveryAddress;

    @NonNull
    public final TextView orderDetailDeliveryCompany;

    @NonNull
    public final TextView orderDetailDeliveryTime;

    @NonNull
    public final TextView orderDetailFreightCost;

    @NonNull
    public final TextView orderDetailInvoiceAddress;

    @NonNull
    public final TextView orderDetailInvoiceInfo;

    /**
     * Typed as LinearLayout rather than TextView, so callers can add child views to it. This class
     * adds none itself.
     */
    @NonNull
    public final LinearLayout orderDetailItemContainer;

    @NonNull
    public final TextView orderDetailNomTotalCost;

    @NonNull
    public final TextView orderDetailOrderNo;

    @NonNull
    public final TextView orderDetailOrderStatus;

    @NonNull
    public final TextView orderDetailPaymentTime;

    /**
     * bind only requires this view to exist somewhere under the root. It does not check which of
     * the other views sit inside it.
     */
    @NonNull
    public final NestedScrollView orderDetailScrollView;

    @NonNull
    public final LinearLayout orderDetailToolbar;

    @NonNull
    public final TextView orderDetailTotalCost;

    @NonNull
    public final TextView orderDetailTrackingNo;

    @NonNull
    public final TextView orderDetailUserComment;

    /**
     * Stores the arguments unchanged. Most parameters share the type TextView, so swapping two
     * arguments still compiles. Adding or removing a view means changing this parameter list and
     * the call in bind together, in the same order.
     */
    private ActivityUserOrderDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView orderDetailBaseCost, @NonNull TextView orderDetailBtnCancelOrder,
            @NonNull TextView orderDetailBtnConfirmReceipt, @NonNull TextView orderDetailBtnPayment,
            @NonNull TextView orderDetailCompensatoryCost, @NonNull TextView orderDetailConfirmTime,
            @NonNull TextView orderDetailCreateTime, @NonNull TextView orderDetailDeliveryAddress,
            @NonNull TextView orderDetailDeliveryCompany, @NonNull TextView orderDetailDeliveryTime,
            @NonNull TextView orderDetailFreightCost, @NonNull TextView orderDetailInvoiceAddress,
            @NonNull TextView orderDetailInvoiceInfo,
            @NonNull LinearLayout orderDetailItemContainer,
            @NonNull TextView orderDetailNomTotalCost, @NonNull TextView orderDetailOrderNo,
            @NonNull TextView orderDetailOrderStatus, @NonNull TextView orderDetailPaymentTime,
            @NonNull NestedScrollView orderDetailScrollView,
            @NonNull LinearLayout orderDetailToolbar, @NonNull TextView orderDetailTotalCost,
            @NonNull TextView orderDetailTrackingNo, @NonNull TextView orderDetailUserComment) {
        this.rootView = rootView;
        this.orderDetailBaseCost = orderDetailBaseCost;
        this.orderDetailBtnCancelOrder = orderDetailBtnCancelOrder;
        this.orderDetailBtnConfirmReceipt = orderDetailBtnConfirmReceipt;
        this.orderDetailBtnPayment = orderDetailBtnPayment;
        this.orderDetailCompensatoryCost = orderDetailCompensatoryCost;
        this.orderDetailConfirmTime = orderDetailConfirmTime;
        this.orderDetailCreateTime = orderDetailCreateTime;
        this.orderDetailDeliveryAddress = orderDetailDeliveryAddress;
        this.orderDetailDeliveryCompany = orderDetailDeliveryCompany;
        this.orderDetailDeliveryTime = orderDetailDeliveryTime;
        this.orderDetailFreightCost = orderDetailFreightCost;
        this.orderDetailInvoiceAddress = orderDetailInvoiceAddress;
        this.orderDetailInvoiceInfo = orderDetailInvoiceInfo;
        this.orderDetailItemContainer = orderDetailItemContainer;
        this.orderDetailNomTotalCost = orderDetailNomTotalCost;
        this.orderDetailOrderNo = orderDetailOrderNo;
        this.orderDetailOrderStatus = orderDetailOrderStatus;
        this.orderDetailPaymentTime = orderDetailPaymentTime;
        this.orderDetailScrollView = orderDetailScrollView;
        this.orderDetailToolbar = orderDetailToolbar;
        this.orderDetailTotalCost = orderDetailTotalCost;
        this.orderDetailTrackingNo = orderDetailTrackingNo;
        this.orderDetailUserComment = orderDetailUserComment;
    }

    /**
     * Returns the same view bind received, narrowed to LinearLayout through a covariant override
     * of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout parameters written on the layout's root element are not
     * resolved against any container, and the view is left detached.
     */
    @NonNull
    public static ActivityUserOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment, even when attachToParent is true. That way the
        // inflater returns the layout's own root rather than the parent, which is the view bind
        // expects. Passing parent still lets the inflater build layout parameters for that
        // container.
        View root = inflater.inflate(R.layout.activity_user_order_detail, parent, false);
        // Attaching is done by hand after inflation. parent must be non-null whenever
        // attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a lookup in bind fails, the exception is thrown after the view may already have been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityUserOrderDetailBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so when the labeled block is left early it holds the id
        // of the view that was not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw
        // below. The label shares its name with a later local variable, which Java allows because
        // labels live in a separate namespace.
        missingId: {
            id = R.id.order_detail_base_cost;
            TextView orderDetailBaseCost = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in this fixed order and stop at the first null, so only the first
            // missing view is reported even if several are absent.
            if (orderDetailBaseCost == null) {
                break missingId;
            }

            id = R.id.order_detail_btn_cancel_order;
            TextView orderDetailBtnCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailBtnCancelOrder == null) {
                break missingId;
            }

            id = R.id.order_detail_btn_confirm_receipt;
            TextView orderDetailBtnConfirmReceipt = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailBtnConfirmReceipt == null) {
                break missingId;
            }

            id = R.id.order_detail_btn_payment;
            TextView orderDetailBtnPayment = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailBtnPayment == null) {
                break missingId;
            }

            id = R.id.order_detail_compensatory_cost;
            TextView orderDetailCompensatoryCost = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailCompensatoryCost == null) {
                break missingId;
            }

            id = R.id.order_detail_confirm_time;
            TextView orderDetailConfirmTime = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailConfirmTime == null) {
                break missingId;
            }

            id = R.id.order_detail_create_time;
            TextView orderDetailCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailCreateTime == null) {
                break missingId;
            }

            id = R.id.order_detail_delivery_address;
            TextView orderDetailDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.order_detail_delivery_company;
            TextView orderDetailDeliveryCompany = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailDeliveryCompany == null) {
                break missingId;
            }

            id = R.id.order_detail_delivery_time;
            TextView orderDetailDeliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailDeliveryTime == null) {
                break missingId;
            }

            id = R.id.order_detail_freight_cost;
            TextView orderDetailFreightCost = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailFreightCost == null) {
                break missingId;
            }

            id = R.id.order_detail_invoice_address;
            TextView orderDetailInvoiceAddress = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailInvoiceAddress == null) {
                break missingId;
            }

            id = R.id.order_detail_invoice_info;
            TextView orderDetailInvoiceInfo = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailInvoiceInfo == null) {
                break missingId;
            }

            // findChildViewById is generic, so the declared local type decides the cast. A view of
            // another class under this id fails with ClassCastException at this assignment, not
            // with the missing-view error.
            id = R.id.order_detail_item_container;
            LinearLayout orderDetailItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailItemContainer == null) {
                break missingId;
            }

            id = R.id.order_detail_nom_total_cost;
            TextView orderDetailNomTotalCost = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailNomTotalCost == null) {
                break missingId;
            }

            id = R.id.order_detail_order_no;
            TextView orderDetailOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailOrderNo == null) {
                break missingId;
            }

            id = R.id.order_detail_order_status;
            TextView orderDetailOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailOrderStatus == null) {
                break missingId;
            }

            id = R.id.order_detail_payment_time;
            TextView orderDetailPaymentTime = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailPaymentTime == null) {
                break missingId;
            }

            id = R.id.order_detail_scroll_view;
            NestedScrollView orderDetailScrollView = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailScrollView == null) {
                break missingId;
            }

            id = R.id.order_detail_toolbar;
            LinearLayout orderDetailToolbar = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailToolbar == null) {
                break missingId;
            }

            id = R.id.order_detail_total_cost;
            TextView orderDetailTotalCost = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailTotalCost == null) {
                break missingId;
            }

            id = R.id.order_detail_tracking_no;
            TextView orderDetailTrackingNo = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailTrackingNo == null) {
                break missingId;
            }

            id = R.id.order_detail_user_comment;
            TextView orderDetailUserComment = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailUserComment == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned non-null. The root is cast last, so a
            // layout missing a view reports that view's id rather than a ClassCastException.
            return new ActivityUserOrderDetailBinding((LinearLayout) rootView, orderDetailBaseCost,
                    orderDetailBtnCancelOrder, orderDetailBtnConfirmReceipt, orderDetailBtnPayment,
                    orderDetailCompensatoryCost, orderDetailConfirmTime, orderDetailCreateTime,
                    orderDetailDeliveryAddress, orderDetailDeliveryCompany, orderDetailDeliveryTime,
                    orderDetailFreightCost, orderDetailInvoiceAddress, orderDetailInvoiceInfo,
                    orderDetailItemContainer, orderDetailNomTotalCost, orderDetailOrderNo,
                    orderDetailOrderStatus, orderDetailPaymentTime, orderDetailScrollView,
                    orderDetailToolbar, orderDetailTotalCost, orderDetailTrackingNo,
                    orderDetailUserComment);
        }
        // getResourceName turns the numeric id into a string of the form package:type/entry. For
        // example, if only the cancel button is absent, id still holds
        // R.id.order_detail_btn_cancel_order and the message ends in
        // id/order_detail_btn_cancel_order.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view by throwing rather than returning a binding with null fields,
        // which keeps every @NonNull field accurate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
