/*
 * Binds the workout_summary_external layout: a ConstraintLayout root with a distance group and a
 * duration group, each a RelativeLayout plus title, unit and value TextViews. inflate creates the
 * layout and passes its root to bind. bind looks up all eight children, distance views first and
 * duration views second, and constructs the binding once all are found. The binding sets no text
 * or state on any view; it only holds references.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class WorkoutSummaryExternalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * All eight views, including the TextViews in each group, are looked up from rootView rather
     * than from their group layouts.
     */
    @NonNull
    public final RelativeLayout distanceLayout;

    @NonNull
    public final TextView distanceTitle;

    @NonNull
    public final TextView distanceUnit;

    @NonNull
    public final TextView distanceValue;

    @NonNull
    public final RelativeLayout durationLayout;

    @NonNull
    public final TextView durationTitle;

    @NonNull
    public final TextView durationUnit;

    @NonNull
    public final TextView durationValue;

    /**
     * Nine parameters in a fixed order. The distance and duration arguments share types, so
     * swapping them would compile and bind the wrong views.
     */
    public WorkoutSummaryExternalBinding(@NonNull ConstraintLayout rootView,
        @NonNull RelativeLayout distanceLayout, @NonNull TextView distanceTitle,
        @NonNull TextView distanceUnit, @NonNull TextView distanceValue,
        @NonNull RelativeLayout durationLayout, @NonNull TextView durationTitle,
        @NonNull TextView durationUnit, @NonNull TextView durationValue) {
        this.rootView = rootView;
        this.distanceLayout = distanceLayout;
        this.distanceTitle = distanceTitle;
        this.distanceUnit = distanceUnit;
        this.distanceValue = distanceValue;
        this.durationLayout = durationLayout;
        this.durationTitle = durationTitle;
        this.durationUnit = durationUnit;
        this.durationValue = durationValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutSummaryExternalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutSummaryExternalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent because addView is called on it; otherwise
        // the root is returned unattached.
        View root = inflater.inflate(R.layout.workout_summary_external, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutSummaryExternalBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups share one exit, and id is reassigned before each. A missing
        // durationUnit, for example, leaves id at R.id.durationUnit after the six views before it
        // were found.
        missingId: {
            id = R.id.distanceLayout;
            RelativeLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (distanceLayout == null) {
                break missingId;
            }

            id = R.id.distanceTitle;
            TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (distanceTitle == null) {
                break missingId;
            }

            id = R.id.distanceUnit;
            TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (distanceUnit == null) {
                break missingId;
            }

            id = R.id.distanceValue;
            TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
            if (distanceValue == null) {
                break missingId;
            }

            id = R.id.durationLayout;
            RelativeLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            id = R.id.durationTitle;
            TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
            if (durationTitle == null) {
                break missingId;
            }

            id = R.id.durationUnit;
            TextView durationUnit = ViewBindings.findChildViewById(rootView, id);
            if (durationUnit == null) {
                break missingId;
            }

            id = R.id.durationValue;
            TextView durationValue = ViewBindings.findChildViewById(rootView, id);
            if (durationValue == null) {
                break missingId;
            }

            // Argument order must match the constructor. The cast requires the root to be a
            // ConstraintLayout.
            return new WorkoutSummaryExternalBinding((ConstraintLayout) rootView, distanceLayout,
                distanceTitle, distanceUnit, distanceValue, durationLayout, durationTitle,
                durationUnit, durationValue);
        }
        // Only the first missing view is reported. return null runs only if throwNullPointer
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
