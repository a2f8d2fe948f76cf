/*
 * Gives typed access to the single RecyclerView of the fragment_material_list layout, whose root
 * is a FrameLayout. Both inflate overloads end in bind, which looks the list up by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class FragmentMaterialListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView materialItemList;

  private FragmentMaterialListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView materialItemList) {
    this.rootView = rootView;
    this.materialItemList = materialItemList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the inflated root itself comes back and
    // can go to bind, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_material_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.material_item_list;
      RecyclerView materialItemList = ViewBindings.findChildViewById(rootView, id);
      if (materialItemList == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentMaterialListBinding((FrameLayout) rootView, materialItemList);
    }
    // id still holds the id that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
