/*
 * Wraps the single TextView that forms the item_post_process_drop_list layout. Callers either
 * inflate a new one, optionally attached to a parent, or bind an existing view; both paths end in
 * bind.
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
 * Has no child fields; all access goes through the TextView returned by getRoot.
 */
public final class ItemPostProcessDropListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPostProcessDropListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostProcessDropListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostProcessDropListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // attachment, if asked for, follows separately.
    View root = inflater.inflate(R.layout.item_post_process_drop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostProcessDropListBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPostProcessDropListBinding((TextView) rootView);
  }
}
