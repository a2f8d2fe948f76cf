/*
 * Wraps R.layout.item_order_topbar, a LinearLayout root with two required TextViews. Both inflate
 * overloads pass the new view to bind. bind finds the two children and returns a binding, or
 * throws naming the first one it could not find.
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

public final class ItemOrderTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemOrderItemCreateTime;

  @NonNull
  public final TextView itemOrderItemOrderNo;

  /**
   * Private; reached only from bind once both children are known to be non-null.
   */
  private ItemOrderTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemOrderItemCreateTime, @NonNull TextView itemOrderItemOrderNo) {
    this.rootView = rootView;
    this.itemOrderItemCreateTime = itemOrderItemCreateTime;
    this.itemOrderItemOrderNo = itemOrderItemOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params. Attachment happens below via addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both children absent, item_order_item_create_time is reported, because it is looked up
   * before item_order_item_order_no.
   */
  @NonNull
  public static ItemOrderTopbarBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.item_order_item_create_time;
      TextView itemOrderItemCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemCreateTime == null) {
        break missingId;
      }

      id = R.id.item_order_item_order_no;
      TextView itemOrderItemOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderItemOrderNo == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; otherwise ClassCastException is thrown.
      return new ItemOrderTopbarBinding((LinearLayout) rootView, itemOrderItemCreateTime,
          itemOrderItemOrderNo);
    }
    // getResourceName supplies the readable id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
