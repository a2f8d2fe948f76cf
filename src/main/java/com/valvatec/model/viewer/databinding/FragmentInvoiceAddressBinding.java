/*
 * Inflates or wraps the invoice-address list layout and exposes its root LinearLayout, add button,
 * RecyclerView, SwipeRefreshLayout and toolbar as final fields. The layout is inflated through one
 * of the two inflate methods, and bind looks up each child and fails fast if any is absent.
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

public final class FragmentInvoiceAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invoiceAddressAddBtn;

  @NonNull
  public final RecyclerView invoiceAddressItemList;

  @NonNull
  public final SwipeRefreshLayout invoiceAddressListSwiper;

  @NonNull
  public final Toolbar invoiceAddressToolbar;

  private FragmentInvoiceAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invoiceAddressAddBtn, @NonNull RecyclerView invoiceAddressItemList,
      @NonNull SwipeRefreshLayout invoiceAddressListSwiper, @NonNull Toolbar invoiceAddressToolbar) {
    this.rootView = rootView;
    this.invoiceAddressAddBtn = invoiceAddressAddBtn;
    this.invoiceAddressItemList = invoiceAddressItemList;
    this.invoiceAddressListSwiper = invoiceAddressListSwiper;
    this.invoiceAddressToolbar = invoiceAddressToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout params are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself afterwards, so bind
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_invoice_address, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceAddressBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.invoice_address_add_btn;
      TextView invoiceAddressAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressAddBtn == null) {
        break missingId;
      }

      id = R.id.invoice_address_item_list;
      RecyclerView invoiceAddressItemList = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressItemList == null) {
        break missingId;
      }

      id = R.id.invoice_address_list_swiper;
      SwipeRefreshLayout invoiceAddressListSwiper = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressListSwiper == null) {
        break missingId;
      }

      id = R.id.invoice_address_toolbar;
      Toolbar invoiceAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddressToolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // four children were found.
      return new FragmentInvoiceAddressBinding((LinearLayout) rootView, invoiceAddressAddBtn,
          invoiceAddressItemList, invoiceAddressListSwiper, invoiceAddressToolbar);
    }
    // Reached only by a break, with id holding the first lookup that returned null, so the message
    // names that one view even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
