/*
 * Binds the workout_complete_footer_no_divider layout, a LinearLayout root with a MaterialButton
 * and a TextView used as the secondary button. inflate creates the layout and hands the root to
 * bind. bind looks up the primary button first and the secondary one second, then wraps the root
 * and both views in the binding.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class WorkoutCompleteFooterNoDividerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final TextView secondaryButton;

    public WorkoutCompleteFooterNoDividerBinding(@NonNull LinearLayout rootView,
        @NonNull MaterialButton primaryButton, @NonNull TextView secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutCompleteFooterNoDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutCompleteFooterNoDividerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the binding is built from the layout's root itself. Attaching
        // to parent happens only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.workout_complete_footer_no_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutCompleteFooterNoDividerBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of the block with id still set to that view's ID. When both
        // are absent, only primaryButton is reported because it is looked up first.
        missingId: {
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new WorkoutCompleteFooterNoDividerBinding((LinearLayout) rootView, primaryButton,
                secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the missing ID. return null is reached only if
        // throwNullPointer returns normally.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
