/*
 * Gives typed access to the views of the fragment_user_invoice layout, so callers look them up
 * once instead of on every use. Both inflate methods build the view tree and pass it to bind. bind
 * finds each required child by id in a fixed order. It either returns a binding holding all of
 * them or throws, naming the first id it could not find.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * set once.
 */
public final class FragmentUserInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userInvoiceAddBtn;

  @NonNull
  public final RecyclerView userInvoiceItemList;

  @NonNull
  public final SwipeRefreshLayout userInvoiceListSwiper;

  @NonNull
  public final Toolbar userInvoiceToolbar;

  private FragmentUserInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userInvoiceAddBtn, @NonNull RecyclerView userInvoiceItemList,
      @NonNull SwipeRefreshLayout userInvoiceListSwiper, @NonNull Toolbar userInvoiceToolbar) {
    this.rootView = rootView;
    this.userInvoiceAddBtn = userInvoiceAddBtn;
    this.userInvoiceItemList = userInvoiceItemList;
    this.userInvoiceListSwiper = userInvoiceListSwiper;
    this.userInvoiceToolbar = userInvoiceToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // rather than the layout's own root, and bind must see that root. The parent only supplies
    // layout parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_user_invoice, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInvoiceBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw. For example, if the list view is absent, id is user_invoice_item_list when the
    // block is left.
    missingId: {
      id = R.id.user_invoice_add_btn;
      TextView userInvoiceAddBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceAddBtn == null) {
        break missingId;
      }

      id = R.id.user_invoice_item_list;
      RecyclerView userInvoiceItemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceItemList == null) {
        break missingId;
      }

      id = R.id.user_invoice_list_swiper;
      SwipeRefreshLayout userInvoiceListSwiper = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceListSwiper == null) {
        break missingId;
      }

      id = R.id.user_invoice_toolbar;
      Toolbar userInvoiceToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (userInvoiceToolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new FragmentUserInvoiceBinding((LinearLayout) rootView, userInvoiceAddBtn,
          userInvoiceItemList, userInvoiceListSwiper, userInvoiceToolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
