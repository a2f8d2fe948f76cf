/*
 * Holds the views of the item_payment_type layout: a LinearLayout root with an ImageView, a
 * RadioButton and a TextView beneath it. The inflate overloads build the tree and hand it to bind,
 * which looks up each child by ID and constructs the binding only when all three are found.
 * Because the constructor is private and bind is its only caller, every public field is non-null
 * on any instance.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

/**
 * 支付方式布局文件
 */
public final class ItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPaymentTypeImg;

  @NonNull
  public final RadioButton itemPaymentTypeRadioBtn;

  @NonNull
  public final TextView itemPaymentTypeText;

  private ItemPaymentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPaymentTypeImg, @NonNull RadioButton itemPaymentTypeRadioBtn,
      @NonNull TextView itemPaymentTypeText) {
    this.rootView = rootView;
    this.itemPaymentTypeImg = itemPaymentTypeImg;
    this.itemPaymentTypeRadioBtn = itemPaymentTypeRadioBtn;
    this.itemPaymentTypeText = itemPaymentTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.item_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labelled block, it still
    // holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.item_payment_type_img;
      // Lookups run in field order, so when several views are absent only the first one checked is
      // reported.
      ImageView itemPaymentTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentTypeImg == null) {
        break missingId;
      }

      id = R.id.item_payment_type_radio_btn;
      RadioButton itemPaymentTypeRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentTypeRadioBtn == null) {
        break missingId;
      }

      id = R.id.item_payment_type_text;
      TextView itemPaymentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentTypeText == null) {
        break missingId;
      }

      return new ItemPaymentTypeBinding((LinearLayout) rootView, itemPaymentTypeImg,
          itemPaymentTypeRadioBtn, itemPaymentTypeText);
    }
    // getResourceName turns the numeric ID into its qualified resource name; if only the text view
    // is absent, the message ends in item_payment_type_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
