/*
 * Binds the item_post_process_current layout, whose root is itself a TextView, so getRoot gives
 * direct access to the text and no child lookups are needed. inflate creates the view and bind
 * wraps it after a null check and a cast.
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
 * textView
 * 后控设置项当前显示值
 */
public final class ItemPostProcessCurrentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPostProcessCurrentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostProcessCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostProcessCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller receives a detached view; when true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_post_process_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostProcessCurrentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root becomes anything other than a
    // TextView.
    return new ItemPostProcessCurrentBinding((TextView) rootView);
  }
}
