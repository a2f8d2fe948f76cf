/*
 * Binds the seven views of the cart layout: a CheckBox, three TextViews, a RecyclerView, a
 * SwipeRefreshLayout and a LinearLayout. inflate builds the tree from the cart layout and passes
 * its root to bind. bind looks each view up by id, then either constructs the binding with all of
 * them or throws, naming the first id not found. The fields are final and non-null, so one
 * instance stays tied to the tree it was bound to.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

public final class FragmentCartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cartCheckAll;

    @NonNull
    public final TextView cartCheckoutBtn;

    @NonNull
    public final TextView cartEmptyMessage;

    /**
     * The list and its SwipeRefreshLayout are bound as separate fields. This class sets no
     * adapter, layout manager or refresh listener and leaves all of that to the code using the
     * binding.
     */
    @NonNull
    public final RecyclerView cartItemList;

    @NonNull
    public final SwipeRefreshLayout cartItemListSwiper;

    @NonNull
    public final TextView cartTotalMoney;

    @NonNull
    public final LinearLayout toolbar;

    private FragmentCartBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cartCheckAll,
            @NonNull TextView cartCheckoutBtn, @NonNull TextView cartEmptyMessage,
            @NonNull RecyclerView cartItemList,
            @NonNull SwipeRefreshLayout cartItemListSwiper, @NonNull TextView cartTotalMoney,
            @NonNull LinearLayout toolbar) {
        this.rootView = rootView;
        this.cartCheckAll = cartCheckAll;
        this.cartCheckoutBtn = cartCheckoutBtn;
        this.cartEmptyMessage = cartEmptyMessage;
        this.cartItemList = cartItemList;
        this.cartItemListSwiper = cartItemListSwiper;
        this.cartTotalMoney = cartTotalMoney;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment. The returned root is detached,
        // and any layout parameters on its XML root element are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off so the layout's own root comes back for bind. The root is
        // then added by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first id checked. Lookup order decides which missing id is reported when several
            // are absent.
            id = R.id.cart_check_all;
            CheckBox cartCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (cartCheckAll == null) {
                break missingId;
            }

            id = R.id.cart_checkout_btn;
            TextView cartCheckoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (cartCheckoutBtn == null) {
                break missingId;
            }

            id = R.id.cart_empty_message;
            TextView cartEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (cartEmptyMessage == null) {
                break missingId;
            }

            id = R.id.cart_item_list;
            RecyclerView cartItemList = ViewBindings.findChildViewById(rootView, id);
            if (cartItemList == null) {
                break missingId;
            }

            id = R.id.cart_item_list_swiper;
            SwipeRefreshLayout cartItemListSwiper = ViewBindings.findChildViewById(rootView, id);
            if (cartItemListSwiper == null) {
                break missingId;
            }

            id = R.id.cart_total_money;
            TextView cartTotalMoney = ViewBindings.findChildViewById(rootView, id);
            if (cartTotalMoney == null) {
                break missingId;
            }

            // Unlike the other ids here, this one has no cart prefix, so it resolves to
            // R.id.toolbar. It must be present under this root like every other view.
            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. rootView is cast to LinearLayout at
            // this point, so a root of another type fails here with ClassCastException.
            return new FragmentCartBinding((LinearLayout) rootView, cartCheckAll, cartCheckoutBtn,
                    cartEmptyMessage, cartItemList, cartItemListSwiper, cartTotalMoney, toolbar);
        }
        // For example, if the RecyclerView is absent but the CheckBox and both TextViews before it
        // were found, id holds R.id.cart_item_list and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
