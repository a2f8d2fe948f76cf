/*
 * Binds the item_region_item layout, whose root is one TextView, so the binding carries only that
 * root. New views come from inflate and existing ones from bind, and both paths share the null
 * check and cast.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatec.model.viewer.R;

/**
 * 地区item布局文件
 * 省份  市 区
 */
public final class ItemRegionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRegionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view, as if called with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_region_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new ItemRegionItemBinding((TextView) rootView);
  }
}
