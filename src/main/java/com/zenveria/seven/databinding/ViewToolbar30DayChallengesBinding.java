/*
 * Inflates the view_toolbar_30_day_challenges layout and binds its ConstraintLayout root, seven
 * LinearLayouts and six TextViews. It also sets a field named layout_2 to the same root object.
 * Both inflate overloads end in bind, which resolves thirteen child IDs in a fixed order. If any
 * lookup fails, bind stops and reports that ID's resource name. The binding is built only when
 * every child was found and the root is a ConstraintLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewToolbar30DayChallengesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout exercise;
    @NonNull
    public final TextView exerciseTimeView;
    /**
     * Not a child view: bind fills it with the cast root, so it and rootView refer to the same
     * object.
     */
    @NonNull
    public final ConstraintLayout layout_2;
    @NonNull
    public final LinearLayout layoutWeekInformation;
    @NonNull
    public final LinearLayout restContainer;
    @NonNull
    public final TextView restTimeView;
    @NonNull
    public final LinearLayout timePerExerciseContainer;
    @NonNull
    public final LinearLayout timePerRestContainer;
    @NonNull
    public final LinearLayout totalTime;
    @NonNull
    public final LinearLayout totalTimeContainer;
    @NonNull
    public final TextView totalTimeExerciseUnits;
    @NonNull
    public final TextView totalTimeRestUnits;
    @NonNull
    public final TextView totalTimeWorkoutUnits;
    @NonNull
    public final TextView workoutTimeView;

    /**
     * Fifteen positional parameters with long runs of the same type, such as the three adjacent
     * unit TextViews. A swapped argument compiles and binds the wrong view, so bind's call must
     * keep this exact order.
     */
    public ViewToolbar30DayChallengesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout exercise,
                                             @NonNull TextView exerciseTimeView, @NonNull ConstraintLayout layout_2,
                                             @NonNull LinearLayout layoutWeekInformation,
                                             @NonNull LinearLayout restContainer, @NonNull TextView restTimeView,
                                             @NonNull LinearLayout timePerExerciseContainer,
                                             @NonNull LinearLayout timePerRestContainer, @NonNull LinearLayout totalTime,
                                             @NonNull LinearLayout totalTimeContainer,
                                             @NonNull TextView totalTimeExerciseUnits,
                                             @NonNull TextView totalTimeRestUnits,
                                             @NonNull TextView totalTimeWorkoutUnits,
                                             @NonNull TextView workoutTimeView) {
        this.rootView = rootView;
        this.exercise = exercise;
        this.exerciseTimeView = exerciseTimeView;
        this.layout_2 = layout_2;
        this.layoutWeekInformation = layoutWeekInformation;
        this.restContainer = restContainer;
        this.restTimeView = restTimeView;
        this.timePerExerciseContainer = timePerExerciseContainer;
        this.timePerRestContainer = timePerRestContainer;
        this.totalTime = totalTime;
        this.totalTimeContainer = totalTimeContainer;
        this.totalTimeExerciseUnits = totalTimeExerciseUnits;
        this.totalTimeRestUnits = totalTimeRestUnits;
        this.totalTimeWorkoutUnits = totalTimeWorkoutUnits;
        this.workoutTimeView = workoutTimeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbar30DayChallengesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolbar30DayChallengesBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so that inflate returns the layout root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.view_toolbar_30_day_challenges, parent, false);
        // When true, parent must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolbar30DayChallengesBinding bind(@NonNull View rootView) {

        int id;
        // id is set before each lookup, so a break leaves it naming the first missing child, in
        // the order the statements appear below.
        missingId:
        {
            id = R.id.exercise;
            LinearLayout exercise = ViewBindings.findChildViewById(rootView, id);
            if (exercise == null) {
                break missingId;
            }

            id = R.id.exercise_time_view;
            TextView exerciseTimeView = ViewBindings.findChildViewById(rootView, id);
            if (exerciseTimeView == null) {
                break missingId;
            }

            // No lookup happens for layout_2; the root itself is cast here. A root that is not a
            // ConstraintLayout throws ClassCastException at this point, after exercise and
            // exercise_time_view were found but before the remaining eleven IDs are checked.
            ConstraintLayout layout2 = (ConstraintLayout) rootView;

            id = R.id.layout_week_information;
            // For example, if only layout_week_information is missing, the block exits here with
            // id set to it, after the root cast already succeeded.
            LinearLayout layoutWeekInformation = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeekInformation == null) {
                break missingId;
            }

            id = R.id.rest_container;
            LinearLayout restContainer = ViewBindings.findChildViewById(rootView, id);
            if (restContainer == null) {
                break missingId;
            }

            id = R.id.rest_time_view;
            TextView restTimeView = ViewBindings.findChildViewById(rootView, id);
            if (restTimeView == null) {
                break missingId;
            }

            id = R.id.time_per_exercise_container;
            LinearLayout timePerExerciseContainer = ViewBindings.findChildViewById(rootView, id);
            if (timePerExerciseContainer == null) {
                break missingId;
            }

            id = R.id.time_per_rest_container;
            LinearLayout timePerRestContainer = ViewBindings.findChildViewById(rootView, id);
            if (timePerRestContainer == null) {
                break missingId;
            }

            id = R.id.total_time;
            // Typed by its target: a view with ID total_time that is not a LinearLayout throws
            // ClassCastException here instead of being reported as missing.
            LinearLayout totalTime = ViewBindings.findChildViewById(rootView, id);
            if (totalTime == null) {
                break missingId;
            }

            id = R.id.total_time_container;
            LinearLayout totalTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeContainer == null) {
                break missingId;
            }

            id = R.id.total_time_exercise_units;
            // The three unit TextViews are checked in the order exercise, rest, workout; if two
            // are missing, only the earlier one is reported.
            TextView totalTimeExerciseUnits = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeExerciseUnits == null) {
                break missingId;
            }

            id = R.id.total_time_rest_units;
            TextView totalTimeRestUnits = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeRestUnits == null) {
                break missingId;
            }

            id = R.id.total_time_workout_units;
            TextView totalTimeWorkoutUnits = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeWorkoutUnits == null) {
                break missingId;
            }

            id = R.id.workout_time_view;
            TextView workoutTimeView = ViewBindings.findChildViewById(rootView, id);
            if (workoutTimeView == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, while layout2 passes the same object
            // for layout_2.
            return new ViewToolbar30DayChallengesBinding((ConstraintLayout) rootView, exercise, exerciseTimeView,
                    layout2, layoutWeekInformation, restContainer, restTimeView, timePerExerciseContainer,
                    timePerRestContainer, totalTime, totalTimeContainer, totalTimeExerciseUnits, totalTimeRestUnits,
                    totalTimeWorkoutUnits, workoutTimeView);
        }
        // getResourceName converts the last ID assigned before the break into the full resource
        // name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally.
        return null;
    }
}
