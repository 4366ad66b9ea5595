/*
 * Binds the workout_summary_card layout, whose root is a MaterialCardView holding two ImageViews,
 * a CustomWorkoutPhotoView and two TextViews. The inflate overloads build the view tree and pass
 * its root to bind. bind resolves the five children in field order and constructs the binding, so
 * after bind returns every field refers to a view found in the layout. Both workoutImage and
 * workoutImageCustom must be present in the layout, since either being absent fails the binding.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

import unnamed.ViewBindingErrors;

public final class WorkoutSummaryCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView shareWorkout;

    @NonNull
    public final ImageView workoutImage;

    @NonNull
    public final CustomWorkoutPhotoView workoutImageCustom;

    @NonNull
    public final TextView workoutSubtitle;

    @NonNull
    public final TextView workoutTitle;

    public WorkoutSummaryCardBinding(@NonNull MaterialCardView rootView,
        @NonNull ImageView shareWorkout, @NonNull ImageView workoutImage,
        @NonNull CustomWorkoutPhotoView workoutImageCustom, @NonNull TextView workoutSubtitle,
        @NonNull TextView workoutTitle) {
        this.rootView = rootView;
        this.shareWorkout = shareWorkout;
        this.workoutImage = workoutImage;
        this.workoutImageCustom = workoutImageCustom;
        this.workoutSubtitle = workoutSubtitle;
        this.workoutTitle = workoutTitle;
    }

    /**
     * The card itself is the root. getRoot returns it typed as MaterialCardView so callers can use
     * card methods without casting.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while attachment is left to the next step. That step
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.workout_summary_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutSummaryCardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, leaving id on that view. If workoutSubtitle is missing,
        // shareWorkout, workoutImage and workoutImageCustom were found and the message names
        // workoutSubtitle.
        missingId: {
            id = R.id.shareWorkout;
            ImageView shareWorkout = ViewBindings.findChildViewById(rootView, id);
            if (shareWorkout == null) {
                break missingId;
            }

            id = R.id.workoutImage;
            ImageView workoutImage = ViewBindings.findChildViewById(rootView, id);
            if (workoutImage == null) {
                break missingId;
            }

            id = R.id.workoutImageCustom;
            CustomWorkoutPhotoView workoutImageCustom = ViewBindings.findChildViewById(rootView, id);
            if (workoutImageCustom == null) {
                break missingId;
            }

            id = R.id.workoutSubtitle;
            TextView workoutSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (workoutSubtitle == null) {
                break missingId;
            }

            id = R.id.workoutTitle;
            TextView workoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (workoutTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a MaterialCardView.
            return new WorkoutSummaryCardBinding((MaterialCardView) rootView, shareWorkout, workoutImage,
                workoutImageCustom, workoutSubtitle, workoutTitle);
        }
        // Only the first missing ID reaches the message. return null runs only if throwNullPointer
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
