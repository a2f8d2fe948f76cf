/*
 * Gives typed, non-null access to the eight views of the activity_payment layout, whose root is a
 * ConstraintLayout. The inflate methods build the view tree and pass its root to bind. bind looks
 * up each required id in a fixed order and either returns a filled binding or throws, naming the
 * first id it could not find. Instances cannot change after construction and can only be created
 * through bind.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, and its
   * ConstraintLayout type is why bind casts the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null once a binding exists, because bind throws
   * before construction if any lookup returns null.
   */
  @NonNull
  public final TableLayout paymentBankInfoContainer;

  @NonNull
  public final LinearLayout paymentBottomToolbar;

  @NonNull
  public final FrameLayout paymentMethodContainer;

  @NonNull
  public final RecyclerView paymentMethodList;

  @NonNull
  public final TextView paymentOrderNo;

  @NonNull
  public final TextView paymentPayForBtn;

  @NonNull
  public final LinearLayout paymentTopToolbar;

  @NonNull
  public final TextView paymentTotalMoney;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout paymentBankInfoContainer, @NonNull LinearLayout paymentBottomToolbar,
      @NonNull FrameLayout paymentMethodContainer, @NonNull RecyclerView paymentMethodList,
      @NonNull TextView paymentOrderNo, @NonNull TextView paymentPayForBtn,
      @NonNull LinearLayout paymentTopToolbar, @NonNull TextView paymentTotalMoney) {
    this.rootView = rootView;
    this.paymentBankInfoContainer = paymentBankInfoContainer;
    this.paymentBottomToolbar = paymentBottomToolbar;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodList = paymentMethodList;
    this.paymentOrderNo = paymentOrderNo;
    this.paymentPayForBtn = paymentPayForBtn;
    this.paymentTopToolbar = paymentTopToolbar;
    this.paymentTotalMoney = paymentTotalMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the new root rather than the
    // parent. The parent only supplies layout params here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // Passing true with a null parent reaches addView on null, so attaching needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // looking for. Falling through to the return means all eight views were found.
    missingId: {
      id = R.id.payment_bank_info_container;
      // findChildViewById searches the views below rootView and yields null when the id is absent,
      // which is the only failure these checks handle.
      TableLayout paymentBankInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentBankInfoContainer == null) {
        break missingId;
      }

      id = R.id.payment_bottom_toolbar;
      LinearLayout paymentBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentBottomToolbar == null) {
        break missingId;
      }

      id = R.id.payment_method_container;
      FrameLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_list;
      RecyclerView paymentMethodList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodList == null) {
        break missingId;
      }

      id = R.id.payment_order_no;
      TextView paymentOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrderNo == null) {
        break missingId;
      }

      id = R.id.payment_pay_for_btn;
      TextView paymentPayForBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayForBtn == null) {
        break missingId;
      }

      id = R.id.payment_top_toolbar;
      LinearLayout paymentTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentTopToolbar == null) {
        break missingId;
      }

      id = R.id.payment_total_money;
      TextView paymentTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalMoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, for
      // example a root taken from a different layout.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, paymentBankInfoContainer,
          paymentBottomToolbar, paymentMethodContainer, paymentMethodList, paymentOrderNo,
          paymentPayForBtn, paymentTopToolbar, paymentTotalMoney);
    }
    // Example: if payment_method_list is absent, the first three lookups succeed, id holds
    // R.id.payment_method_list, and getResourceName returns a package:type/entry name ending in
    // id/payment_method_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, so the message shows which
    // view the layout lacks, not just a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
