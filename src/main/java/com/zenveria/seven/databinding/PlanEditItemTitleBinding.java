/*
 * Binds plan_edit_item_title, a ConstraintLayout root with one TextView whose id is title_text.
 * inflate builds the layout, and bind finds that child and wraps it with the root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class PlanEditItemTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public PlanEditItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the root has no layout params from a parent.
     */
    @NonNull
    public static PlanEditItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlanEditItemTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is used only to build layout params. addView is called separately so that
        // bind always gets the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.plan_edit_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlanEditItemTitleBinding bind(@NonNull View rootView) {
        // Look up each required child view; stop at the first one that is missing.
        int id;
        missingId: {
            // id is assigned inside the call, so the code after the block sees it if the lookup
            // fails. title_text must be a descendant; the root itself is not searched.
            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root of another type that does contain
            // title_text fails here with ClassCastException.
            return new PlanEditItemTitleBinding((ConstraintLayout) rootView, titleText);
        }
        // title_text is the only lookup, so the message can only ever name it.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
