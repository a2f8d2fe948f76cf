/*
 * Gives typed access to the four views of the order comment dialog layout: an ImageView, two
 * TextViews and an EditText. Both inflate overloads hand the inflated root to bind. bind finds
 * each view by id in a fixed order and throws on the first one that is absent, naming its id. The
 * private constructor runs only after all four are found, so every public field is non-null.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvatec.model.viewer.R;

/**
 * Follows the same lookup-then-construct pattern as the order detail binding, with a
 * ConstraintLayout root.
 */
public final class DialogOrderCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView orderCommentClose;

    @NonNull
    public final TextView orderCommentConfirm;

    /**
     * The only editable view here. The lookup requires the view under this id to be an EditText or
     * a subclass of it.
     */
    @NonNull
    public final EditText orderCommentText;

    @NonNull
    public final TextView orderCommentTitle;

    private DialogOrderCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView orderCommentClose, @NonNull TextView orderCommentConfirm,
            @NonNull EditText orderCommentText, @NonNull TextView orderCommentTitle) {
        this.rootView = rootView;
        this.orderCommentClose = orderCommentClose;
        this.orderCommentConfirm = orderCommentConfirm;
        this.orderCommentText = orderCommentText;
        this.orderCommentTitle = orderCommentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off and adds the root by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_order_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrderCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.order_comment_close;
            ImageView orderCommentClose = ViewBindings.findChildViewById(rootView, id);
            if (orderCommentClose == null) {
                break missingId;
            }

            id = R.id.order_comment_confirm;
            TextView orderCommentConfirm = ViewBindings.findChildViewById(rootView, id);
            if (orderCommentConfirm == null) {
                break missingId;
            }

            id = R.id.order_comment_text;
            EditText orderCommentText = ViewBindings.findChildViewById(rootView, id);
            if (orderCommentText == null) {
                break missingId;
            }

            id = R.id.order_comment_title;
            TextView orderCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderCommentTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four lookups succeed.
            return new DialogOrderCommentBinding((ConstraintLayout) rootView, orderCommentClose,
                    orderCommentConfirm, orderCommentText, orderCommentTitle);
        }
        // id still holds the last id tried. For example, it is R.id.order_comment_text if only the
        // input is missing, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
