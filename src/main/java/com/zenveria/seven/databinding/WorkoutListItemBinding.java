/*
 * Binds the workout_list_item layout, a ConstraintLayout root holding two ImageViews and a
 * TextView. inflate creates the layout and calls bind, which looks up endIcon, imageView and
 * textView in that order and then builds the binding. The first missing one ends the lookups with
 * an error naming its ID.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class WorkoutListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * The root is the last constructor parameter, unlike the field order and the other bindings. A
     * direct caller must pass the three children first and the ConstraintLayout root last.
     */
    public WorkoutListItemBinding(@NonNull ImageView endIcon, @NonNull ImageView imageView,
        @NonNull TextView textView, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.endIcon = endIcon;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.workout_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id left at the ID just tried; for example, a missing
        // textView is reported only after endIcon and imageView were found.
        missingId: {
            id = R.id.endIcon;
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Argument order matches the constructor, with the root last. The cast requires the
            // layout root to be a ConstraintLayout.
            return new WorkoutListItemBinding(endIcon, imageView, textView, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
