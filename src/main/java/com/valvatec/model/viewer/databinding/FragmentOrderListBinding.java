/*
 * Gives typed access to the RecyclerView and SwipeRefreshLayout of the fragment_order_list layout,
 * under a FrameLayout root. inflate builds the layout and passes its root to bind. bind checks the
 * two views in turn and stops at the first one that is missing, throwing a NullPointerException
 * with that view's resource name.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView orderListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout orderListSwiper;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private FragmentOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView orderListRecyclerView, @NonNull SwipeRefreshLayout orderListSwiper) {
    this.rootView = rootView;
    this.orderListRecyclerView = orderListRecyclerView;
    this.orderListSwiper = orderListSwiper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root rather than the
    // parent; the parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.order_list_recycler_view;
      // The lookup searches the children of rootView, so an id on the root itself is not matched.
      RecyclerView orderListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderListRecyclerView == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the code after the block reports the right view; if
      // only the swiper is missing, id is left at order_list_swiper.
      id = R.id.order_list_swiper;
      SwipeRefreshLayout orderListSwiper = ViewBindings.findChildViewById(rootView, id);
      if (orderListSwiper == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentOrderListBinding((FrameLayout) rootView, orderListRecyclerView,
          orderListSwiper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
