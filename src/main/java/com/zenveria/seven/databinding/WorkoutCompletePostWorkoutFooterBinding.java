/*
 * Binds the workout_complete_post_workout_footer layout: a LinearLayout root containing an
 * AddCommentView and a MaterialButton. The inflate overloads create the layout and route its root
 * through bind. bind resolves addCommentView and then button by ID and returns the binding, or
 * raises an error naming the first ID it could not find.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView;

import unnamed.ViewBindingErrors;

public final class WorkoutCompletePostWorkoutFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AddCommentView addCommentView;

    @NonNull
    public final MaterialButton button;

    public WorkoutCompletePostWorkoutFooterBinding(@NonNull LinearLayout rootView,
        @NonNull AddCommentView addCommentView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.addCommentView = addCommentView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutCompletePostWorkoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root with no parent and no attachment; the caller adds getRoot() to its own
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutCompletePostWorkoutFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater apply layout params from parent
        // without adding the view, and keeps root pointing at the layout root rather than at
        // parent. The addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.workout_complete_post_workout_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutCompletePostWorkoutFooterBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it identifies the view that was
        // missing.
        missingId: {
            id = R.id.addCommentView;
            AddCommentView addCommentView = ViewBindings.findChildViewById(rootView, id);
            if (addCommentView == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new WorkoutCompletePostWorkoutFooterBinding((LinearLayout) rootView,
                addCommentView, button);
        }
        // getResourceName converts the ID to its resource name for the message. return null runs
        // only if the throw helper returns.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
