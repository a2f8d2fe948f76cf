/*
 * Binds the view_address_chooser layout: a LinearLayout root with a RecyclerView, a LinearLayout
 * and an ImageView beneath it. The inflate overloads build the tree and pass it to bind, which
 * looks up the three children by ID and throws on the first one missing, so an instance only
 * exists with all three fields set.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

/**
 * 地区选择布局
 */
public final class ViewAddressChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addressChooserItemList;

  @NonNull
  public final LinearLayout addressChooserTab;

  @NonNull
  public final ImageView closeBtn;

  private ViewAddressChooserBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addressChooserItemList, @NonNull LinearLayout addressChooserTab,
      @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.addressChooserItemList = addressChooserItemList;
    this.addressChooserTab = addressChooserTab;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attachToParent true requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_address_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressChooserBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so a failed one can be named afterwards.
    int id;
    missingId: {
      id = R.id.address_chooser_item_list;
      // Lookups go list, tab, close button; if the list and the close button are both absent, only
      // the list's ID is reported.
      RecyclerView addressChooserItemList = ViewBindings.findChildViewById(rootView, id);
      if (addressChooserItemList == null) {
        break missingId;
      }

      id = R.id.address_chooser_tab;
      LinearLayout addressChooserTab = ViewBindings.findChildViewById(rootView, id);
      if (addressChooserTab == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout fails at this cast.
      return new ViewAddressChooserBinding((LinearLayout) rootView, addressChooserItemList,
          addressChooserTab, closeBtn);
    }
    // The qualified resource name makes the message identify the missing view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
