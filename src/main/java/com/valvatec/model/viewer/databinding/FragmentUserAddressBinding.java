/*
 * Holds direct references to the address-list screen's views, found by id rather than through data
 * binding, with no variables and no rebind cycle. inflate never attaches during inflation; it adds
 * the root to parent itself when asked, then hands the root to bind. bind looks up four required
 * children one by one and builds the holder only when every lookup succeeds, and the root must be
 * a LinearLayout for the final cast.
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

public final class FragmentUserAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userAddressAddBtn;

  @NonNull
  public final RecyclerView userAddressItemList;

  @NonNull
  public final SwipeRefreshLayout userAddressListSwiper;

  @NonNull
  public final Toolbar userAddressToolbar;

  private FragmentUserAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userAddressAddBtn, @NonNull RecyclerView userAddressItemList,
      @NonNull SwipeRefreshLayout userAddressListSwiper, @NonNull Toolbar userAddressToolbar) {
    this.rootView = rootView;
    this.userAddressAddBtn = userAddressAddBtn;
    this.userAddressItemList = userAddressItemList;
    this.userAddressListSwiper = userAddressListSwiper;
    this.userAddressToolbar = userAddressToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the first view not
    // found; only full success returns from inside the block.
    missingId: {
      id = R.id.user_address_add_btn;
      TextView userAddressAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (userAddressAddBtn == null) {
        break missingId;
      }

      id = R.id.user_address_item_list;
      RecyclerView userAddressItemList = ViewBindings.findChildViewById(rootView, id);
      if (userAddressItemList == null) {
        break missingId;
      }

      id = R.id.user_address_list_swiper;
      SwipeRefreshLayout userAddressListSwiper = ViewBindings.findChildViewById(rootView, id);
      if (userAddressListSwiper == null) {
        break missingId;
      }

      id = R.id.user_address_toolbar;
      Toolbar userAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userAddressToolbar == null) {
        break missingId;
      }

      return new FragmentUserAddressBinding((LinearLayout) rootView, userAddressAddBtn,
          userAddressItemList, userAddressListSwiper, userAddressToolbar);
    }
    // Example: if user_address_list_swiper is absent, the first two lookups pass, id holds that
    // id, and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
