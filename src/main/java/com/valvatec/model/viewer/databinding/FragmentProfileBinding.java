/*
 * Gives typed access to twelve views of the fragment_profile layout: seven LinearLayout rows and
 * five TextViews, under a LinearLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the twelve ids one at a time in alphabetical order of field name and
 * returns a holder only when every lookup succeeds. At the first missing view it leaves the
 * labelled block and throws a NullPointerException naming that view's resource id.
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

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The layout's top LinearLayout, separate from the seven LinearLayout rows found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profileAllOrder;

  @NonNull
  public final TextView profileAvailableUserScore;

  @NonNull
  public final LinearLayout profileDeliveringOrder;

  @NonNull
  public final LinearLayout profileInvoiceAddress;

  @NonNull
  public final LinearLayout profileInvoiceInfo;

  @NonNull
  public final TextView profileLogoutBtn;

  @NonNull
  public final TextView profileNickName;

  @NonNull
  public final LinearLayout profileProducingOrder;

  @NonNull
  public final LinearLayout profileUnpaidOrder;

  @NonNull
  public final LinearLayout profileUserAddress;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final TextView profileUserScore;

  /**
   * Parameters must match the argument order of the call at the end of bind. Many neighbouring
   * parameters share a type, so swapping two LinearLayout or TextView arguments would still
   * compile but would wire fields to the wrong views.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileAllOrder, @NonNull TextView profileAvailableUserScore,
      @NonNull LinearLayout profileDeliveringOrder,
      @NonNull LinearLayout profileInvoiceAddress, @NonNull LinearLayout profileInvoiceInfo,
      @NonNull TextView profileLogoutBtn, @NonNull TextView profileNickName,
      @NonNull LinearLayout profileProducingOrder, @NonNull LinearLayout profileUnpaidOrder,
      @NonNull LinearLayout profileUserAddress, @NonNull TextView profileUserName,
      @NonNull TextView profileUserScore) {
    // Only stores references; every check happens in bind before this runs.
    this.rootView = rootView;
    this.profileAllOrder = profileAllOrder;
    this.profileAvailableUserScore = profileAvailableUserScore;
    this.profileDeliveringOrder = profileDeliveringOrder;
    this.profileInvoiceAddress = profileInvoiceAddress;
    this.profileInvoiceInfo = profileInvoiceInfo;
    this.profileLogoutBtn = profileLogoutBtn;
    this.profileNickName = profileNickName;
    this.profileProducingOrder = profileProducingOrder;
    this.profileUnpaidOrder = profileUnpaidOrder;
    this.profileUserAddress = profileUserAddress;
    this.profileUserName = profileUserName;
    this.profileUserScore = profileUserScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method gets the layout root itself, which bind casts to
    // LinearLayout; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups search only below rootView, so an id placed on the root itself would count as
      // missing.
      id = R.id.profile_all_order;
      LinearLayout profileAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (profileAllOrder == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the local asks for, so a view with this id that is
      // not a TextView fails with ClassCastException here instead of with the missing-view
      // message.
      id = R.id.profile_available_user_score;
      TextView profileAvailableUserScore = ViewBindings.findChildViewById(rootView, id);
      if (profileAvailableUserScore == null) {
        break missingId;
      }

      id = R.id.profile_delivering_order;
      LinearLayout profileDeliveringOrder = ViewBindings.findChildViewById(rootView, id);
      if (profileDeliveringOrder == null) {
        break missingId;
      }

      id = R.id.profile_invoice_address;
      LinearLayout profileInvoiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (profileInvoiceAddress == null) {
        break missingId;
      }

      id = R.id.profile_invoice_info;
      LinearLayout profileInvoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileInvoiceInfo == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup; that single variable is all the code after the
      // block uses to build its message.
      id = R.id.profile_logout_btn;
      TextView profileLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileLogoutBtn == null) {
        break missingId;
      }

      id = R.id.profile_nick_name;
      TextView profileNickName = ViewBindings.findChildViewById(rootView, id);
      if (profileNickName == null) {
        break missingId;
      }

      id = R.id.profile_producing_order;
      LinearLayout profileProducingOrder = ViewBindings.findChildViewById(rootView, id);
      if (profileProducingOrder == null) {
        break missingId;
      }

      id = R.id.profile_unpaid_order;
      LinearLayout profileUnpaidOrder = ViewBindings.findChildViewById(rootView, id);
      if (profileUnpaidOrder == null) {
        break missingId;
      }

      // If this row is absent, the seven checks before it have passed, the five after it never
      // run, and the error names profile_user_address.
      id = R.id.profile_user_address;
      LinearLayout profileUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAddress == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      // Last lookup; passing it means all twelve views exist.
      id = R.id.profile_user_score;
      TextView profileUserScore = ViewBindings.findChildViewById(rootView, id);
      if (profileUserScore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentProfileBinding((LinearLayout) rootView, profileAllOrder,
          profileAvailableUserScore, profileDeliveringOrder, profileInvoiceAddress,
          profileInvoiceInfo, profileLogoutBtn, profileNickName, profileProducingOrder,
          profileUnpaidOrder, profileUserAddress, profileUserName, profileUserScore);
    }
    // getResourceName gives the full resource name of the failed id, so the message names the
    // exact view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
