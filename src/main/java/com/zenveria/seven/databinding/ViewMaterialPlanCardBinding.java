/*
 * Holds typed references to the views of the plan card layout, so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and builds the binding only when every one is found. Otherwise it
 * reports the first id that is missing. The binding keeps no state besides the final view
 * references set once in the constructor.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

import unnamed.ViewBindingErrors;

/**
 * Android View Binding class for: view_material_plan_card.xml
 */
public final class ViewMaterialPlanCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView nextExerciseName;
    @NonNull
    public final TextView nextUp;
    @NonNull
    public final TextView planName;
    @NonNull
    public final TextView planWeekNumber;
    @NonNull
    public final TextView planWorkoutsCount;
    @NonNull
    public final CircleProgressView progress;
    @NonNull
    public final TextView weekCompletedText;

    public ViewMaterialPlanCardBinding(@NonNull MaterialCardView rootView,
                                        @NonNull MaterialButton button, @NonNull ImageView icon,
                                        @NonNull ConstraintLayout layout,
                                        @NonNull TextView nextExerciseName,
                                        @NonNull TextView nextUp, @NonNull TextView planName,
                                        @NonNull TextView planWeekNumber,
                                        @NonNull TextView planWorkoutsCount,
                                        @NonNull CircleProgressView progress,
                                        @NonNull TextView weekCompletedText) {
        // Stores the views as given, with no checks of its own. Going through bind is what ensures
        // each reference was actually found.
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.layout = layout;
        this.nextExerciseName = nextExerciseName;
        this.nextUp = nextUp;
        this.planName = planName;
        this.planWeekNumber = planWeekNumber;
        this.planWorkoutsCount = planWorkoutsCount;
        this.progress = progress;
        this.weekCompletedText = weekCompletedText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMaterialPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMaterialPlanCardBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build the root's
        // layout params from parent, while leaving the attach step to the addView below. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.view_material_plan_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMaterialPlanCardBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when the block is left early the
        // message below names exactly the view that was absent.
        int id;
        // Each null lookup breaks out of this labeled block and skips the return. Reaching the end
        // of the block means all ten child views were found.
        missingId: {
            id = R.id.button;
            // findChildViewById searches only below rootView, so none of these ids can be
            // satisfied by the root itself.
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.next_exercise_name;
            TextView nextExerciseName = ViewBindings.findChildViewById(rootView, id);
            if (nextExerciseName == null) {
                break missingId;
            }

            id = R.id.next_up;
            TextView nextUp = ViewBindings.findChildViewById(rootView, id);
            if (nextUp == null) {
                break missingId;
            }

            id = R.id.plan_name;
            TextView planName = ViewBindings.findChildViewById(rootView, id);
            if (planName == null) {
                break missingId;
            }

            id = R.id.plan_week_number;
            TextView planWeekNumber = ViewBindings.findChildViewById(rootView, id);
            if (planWeekNumber == null) {
                break missingId;
            }

            id = R.id.plan_workouts_count;
            TextView planWorkoutsCount = ViewBindings.findChildViewById(rootView, id);
            if (planWorkoutsCount == null) {
                break missingId;
            }

            id = R.id.progress;
            CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.week_completed_text;
            TextView weekCompletedText = ViewBindings.findChildViewById(rootView, id);
            if (weekCompletedText == null) {
                break missingId;
            }

            return new ViewMaterialPlanCardBinding((MaterialCardView) rootView, button, icon, layout,
                    nextExerciseName, nextUp, planName, planWeekNumber, planWorkoutsCount, progress,
                    weekCompletedText);
        }
        // getResourceName turns the id into its full name; for example, a missing plan_name gives
        // a message ending in package:id/plan_name. The return null after this call is reached
        // only if throwNullPointer returns.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
