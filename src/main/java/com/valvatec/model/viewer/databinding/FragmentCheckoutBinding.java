/*
 * Turns an inflated checkout layout into one object that holds typed references to its root and
 * thirty child views. Callers go through inflate, which inflates R.layout.fragment_checkout and
 * passes the result to bind, or call bind directly on a view that is already inflated. bind looks
 * up each child by id in a fixed order. It then either builds the object through the private
 * constructor or throws, naming the first id it could not find. Every reference is final and set
 * once, so an instance stays tied to the view tree it was built from.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

/**
 * Instances come only from bind, through the private constructor, and getRoot from ViewBinding
 * exposes the layout's top-level LinearLayout.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to LinearLayout, so the layout
   * root must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null after bind and points to the descendant with the matching
   * snake_case id, for example checkoutBaseCost to R.id.checkout_base_cost.
   */
  @NonNull
  public final TextView checkoutBaseCost;

  @NonNull
  public final TextView checkoutCompensatoryCost;

  @NonNull
  public final LinearLayout checkoutDeliveryAddressContainer;

  @NonNull
  public final TextView checkoutFreightCost;

  @NonNull
  public final ProgressBar checkoutGlobalProcessBar;

  @NonNull
  public final TextView checkoutInvoiceAddressContact;

  @NonNull
  public final LinearLayout checkoutInvoiceAddressContainer;

  @NonNull
  public final TextView checkoutInvoiceAddressInfo;

  @NonNull
  public final LinearLayout checkoutInvoiceAddressWrapper;

  @NonNull
  public final TextView checkoutInvoiceInfo;

  @NonNull
  public final LinearLayout checkoutInvoiceInfoContainer;

  @NonNull
  public final TextView checkoutInvoiceType;

  @NonNull
  public final RecyclerView checkoutItemList;

  @NonNull
  public final TextView checkoutModelCount;

  @NonNull
  public final TextView checkoutNeedDeliveryAddress;

  @NonNull
  public final TextView checkoutNullInvoiceAddress;

  @NonNull
  public final TextView checkoutNullUserInvoice;

  @NonNull
  public final TextView checkoutOrderComment;

  @NonNull
  public final TextView checkoutProductCount;

  @NonNull
  public final TextView checkoutPurchaseCompanyInfo;

  @NonNull
  public final TextView checkoutPurchaseContactInfo;

  @NonNull
  public final LinearLayout checkoutPurchaseInfoContainer;

  @NonNull
  public final TextView checkoutPurchaseInfoTitle;

  @NonNull
  public final LinearLayout checkoutPurchaseInfoWrapper;

  @NonNull
  public final NestedScrollView checkoutScrollView;

  /**
   * Typed as TextView rather than Button, so any click handling is set through the plain View
   * listener methods.
   */
  @NonNull
  public final TextView checkoutSubmitBtn;

  @NonNull
  public final TextView checkoutTotalCost;

  @NonNull
  public final TextView checkoutTotalMoney;

  @NonNull
  public final TextView checkoutUserAddress;

  @NonNull
  public final TextView checkoutUserContact;

  /**
   * Private so that bind, which passes only views it has already found under rootView, is the only
   * way to build an instance. The arguments are stored without further checks.
   */
  private FragmentCheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView checkoutBaseCost,
      @NonNull TextView checkoutCompensatoryCost,
      @NonNull LinearLayout checkoutDeliveryAddressContainer, @NonNull TextView checkoutFreightCost,
      @NonNull ProgressBar checkoutGlobalProcessBar, @NonNull TextView checkoutInvoiceAddressContact,
      @NonNull LinearLayout checkoutInvoiceAddressContainer,
      @NonNull TextView checkoutInvoiceAddressInfo,
      @NonNull LinearLayout checkoutInvoiceAddressWrapper, @NonNull TextView checkoutInvoiceInfo,
      @NonNull LinearLayout checkoutInvoiceInfoContainer, @NonNull TextView checkoutInvoiceType,
      @NonNull RecyclerView checkoutItemList, @NonNull TextView checkoutModelCount,
      @NonNull TextView checkoutNeedDeliveryAddress, @NonNull TextView checkoutNullInvoiceAddress,
      @NonNull TextView checkoutNullUserInvoice, @NonNull TextView checkoutOrderComment,
      @NonNull TextView checkoutProductCount, @NonNull TextView checkoutPurchaseCompanyInfo,
      @NonNull TextView checkoutPurchaseContactInfo,
      @NonNull LinearLayout checkoutPurchaseInfoContainer,
      @NonNull TextView checkoutPurchaseInfoTitle,
      @NonNull LinearLayout checkoutPurchaseInfoWrapper,
      @NonNull NestedScrollView checkoutScrollView, @NonNull TextView checkoutSubmitBtn,
      @NonNull TextView checkoutTotalCost, @NonNull TextView checkoutTotalMoney,
      @NonNull TextView checkoutUserAddress, @NonNull TextView checkoutUserContact) {
    // Assigned once into final fields, so a binding never switches to a different view tree.
    this.rootView = rootView;
    this.checkoutBaseCost = checkoutBaseCost;
    this.checkoutCompensatoryCost = checkoutCompensatoryCost;
    this.checkoutDeliveryAddressContainer = checkoutDeliveryAddressContainer;
    this.checkoutFreightCost = checkoutFreightCost;
    this.checkoutGlobalProcessBar = checkoutGlobalProcessBar;
    this.checkoutInvoiceAddressContact = checkoutInvoiceAddressContact;
    this.checkoutInvoiceAddressContainer = checkoutInvoiceAddressContainer;
    this.checkoutInvoiceAddressInfo = checkoutInvoiceAddressInfo;
    this.checkoutInvoiceAddressWrapper = checkoutInvoiceAddressWrapper;
    this.checkoutInvoiceInfo = checkoutInvoiceInfo;
    this.checkoutInvoiceInfoContainer = checkoutInvoiceInfoContainer;
    this.checkoutInvoiceType = checkoutInvoiceType;
    this.checkoutItemList = checkoutItemList;
    this.checkoutModelCount = checkoutModelCount;
    this.checkoutNeedDeliveryAddress = checkoutNeedDeliveryAddress;
    this.checkoutNullInvoiceAddress = checkoutNullInvoiceAddress;
    this.checkoutNullUserInvoice = checkoutNullUserInvoice;
    this.checkoutOrderComment = checkoutOrderComment;
    this.checkoutProductCount = checkoutProductCount;
    this.checkoutPurchaseCompanyInfo = checkoutPurchaseCompanyInfo;
    this.checkoutPurchaseContactInfo = checkoutPurchaseContactInfo;
    this.checkoutPurchaseInfoContainer = checkoutPurchaseInfoContainer;
    this.checkoutPurchaseInfoTitle = checkoutPurchaseInfoTitle;
    this.checkoutPurchaseInfoWrapper = checkoutPurchaseInfoWrapper;
    this.checkoutScrollView = checkoutScrollView;
    this.checkoutSubmitBtn = checkoutSubmitBtn;
    this.checkoutTotalCost = checkoutTotalCost;
    this.checkoutTotalMoney = checkoutTotalMoney;
    this.checkoutUserAddress = checkoutUserAddress;
    this.checkoutUserContact = checkoutUserContact;
  }

  /**
   * Returns the very view object bind received, now typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so root stays the inflated layout itself.
    // With true, LayoutInflater.inflate would return the parent instead, bind would search from
    // the wrong view, and the LinearLayout cast would fail. Passing parent here still lets the
    // root's layout params be generated for that parent type.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException, so
    // callers that ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw before the binding is returned; the inflated view has
    // already been added to parent by then when attaching.
    return bind(root);
  }

  /**
   * Looks up the thirty children among rootView's descendants in field order and stops at the
   * first one that is missing. id always holds the id of the latest lookup, so after a break it
   * names the view that was not found. For example, if checkout_item_list is absent, the first
   * twelve lookups succeed and id equals R.id.checkout_item_list when the block is left, so the
   * exception message carries that view's resource name.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: every break jumps past the return to the error path below, so the return runs
    // only when all lookups succeeded.
    missingId: {
      id = R.id.checkout_base_cost;
      // findChildViewById returns null when no descendant has the id. The result type comes from
      // the local variable, so a view with this id but of another class fails with
      // ClassCastException here rather than producing null.
      TextView checkoutBaseCost = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBaseCost == null) {
        break missingId;
      }

      id = R.id.checkout_compensatory_cost;
      TextView checkoutCompensatoryCost = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCompensatoryCost == null) {
        break missingId;
      }

      id = R.id.checkout_delivery_address_container;
      LinearLayout checkoutDeliveryAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDeliveryAddressContainer == null) {
        break missingId;
      }

      id = R.id.checkout_freight_cost;
      TextView checkoutFreightCost = ViewBindings.findChildViewById(rootView, id);
      if (checkoutFreightCost == null) {
        break missingId;
      }

      id = R.id.checkout_global_process_bar;
      ProgressBar checkoutGlobalProcessBar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutGlobalProcessBar == null) {
        break missingId;
      }

      id = R.id.checkout_invoice_address_contact;
      TextView checkoutInvoiceAddressContact = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInvoiceAddressContact == null) {
        break missingId;
      }

      id = R.id.checkout_invoice_address_container;
      LinearLayout checkoutInvoiceAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInvoiceAddressContainer == null) {
        break missingId;
      }

      id = R.id.checkout_invoice_address_info;
      TextView checkoutInvoiceAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInvoiceAddressInfo == null) {
        break missingId;
      }

      id = R.id.checkout_invoice_address_wrapper;
      LinearLayout checkoutInvoiceAddressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInvoiceAddressWrapper == null) {
        break missingId;
      }

      id = R.id.checkout_invoice_info;
      TextView checkoutInvoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInvoiceInfo == null) {
        break missingId;
      }

      id = R.id.checkout_invoice_info_container;
      LinearLayout checkoutInvoiceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInvoiceInfoContainer == null) {
        break missingId;
      }

      id = R.id.checkout_invoice_type;
      TextView checkoutInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInvoiceType == null) {
        break missingId;
      }

      id = R.id.checkout_item_list;
      // A RecyclerView shows nothing until a caller gives it a layout manager and an adapter; the
      // binding sets neither.
      RecyclerView checkoutItemList = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemList == null) {
        break missingId;
      }

      id = R.id.checkout_model_count;
      TextView checkoutModelCount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutModelCount == null) {
        break missingId;
      }

      id = R.id.checkout_need_delivery_address;
      TextView checkoutNeedDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNeedDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.checkout_null_invoice_address;
      TextView checkoutNullInvoiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNullInvoiceAddress == null) {
        break missingId;
      }

      id = R.id.checkout_null_user_invoice;
      TextView checkoutNullUserInvoice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNullUserInvoice == null) {
        break missingId;
      }

      id = R.id.checkout_order_comment;
      TextView checkoutOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOrderComment == null) {
        break missingId;
      }

      id = R.id.checkout_product_count;
      TextView checkoutProductCount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductCount == null) {
        break missingId;
      }

      id = R.id.checkout_purchase_company_info;
      TextView checkoutPurchaseCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPurchaseCompanyInfo == null) {
        break missingId;
      }

      id = R.id.checkout_purchase_contact_info;
      TextView checkoutPurchaseContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPurchaseContactInfo == null) {
        break missingId;
      }

      id = R.id.checkout_purchase_info_container;
      LinearLayout checkoutPurchaseInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPurchaseInfoContainer == null) {
        break missingId;
      }

      id = R.id.checkout_purchase_info_title;
      TextView checkoutPurchaseInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPurchaseInfoTitle == null) {
        break missingId;
      }

      id = R.id.checkout_purchase_info_wrapper;
      LinearLayout checkoutPurchaseInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPurchaseInfoWrapper == null) {
        break missingId;
      }

      id = R.id.checkout_scroll_view;
      NestedScrollView checkoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutScrollView == null) {
        break missingId;
      }

      id = R.id.checkout_submit_btn;
      TextView checkoutSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubmitBtn == null) {
        break missingId;
      }

      id = R.id.checkout_total_cost;
      TextView checkoutTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTotalCost == null) {
        break missingId;
      }

      id = R.id.checkout_total_money;
      TextView checkoutTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTotalMoney == null) {
        break missingId;
      }

      id = R.id.checkout_user_address;
      TextView checkoutUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUserAddress == null) {
        break missingId;
      }

      id = R.id.checkout_user_contact;
      TextView checkoutUserContact = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUserContact == null) {
        break missingId;
      }

      // The cast of rootView runs only after all thirty children were found, so a non-LinearLayout
      // root surfaces as ClassCastException rather than as a missing-id error.
      return new FragmentCheckoutBinding((LinearLayout) rootView, checkoutBaseCost,
          checkoutCompensatoryCost, checkoutDeliveryAddressContainer, checkoutFreightCost,
          checkoutGlobalProcessBar, checkoutInvoiceAddressContact, checkoutInvoiceAddressContainer,
          checkoutInvoiceAddressInfo, checkoutInvoiceAddressWrapper, checkoutInvoiceInfo,
          checkoutInvoiceInfoContainer, checkoutInvoiceType, checkoutItemList, checkoutModelCount,
          checkoutNeedDeliveryAddress, checkoutNullInvoiceAddress, checkoutNullUserInvoice,
          checkoutOrderComment, checkoutProductCount, checkoutPurchaseCompanyInfo,
          checkoutPurchaseContactInfo, checkoutPurchaseInfoContainer, checkoutPurchaseInfoTitle,
          checkoutPurchaseInfoWrapper, checkoutScrollView, checkoutSubmitBtn, checkoutTotalCost,
          checkoutTotalMoney, checkoutUserAddress, checkoutUserContact);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal that a required view is absent, so callers catching a
    // layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
