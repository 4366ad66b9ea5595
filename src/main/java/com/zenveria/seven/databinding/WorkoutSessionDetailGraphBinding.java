/*
 * Binds the workout_session_detail_graph layout, a LinearLayout root wrapping one
 * HeartRateGraphView. inflate creates the layout and passes its root to bind. bind looks up the
 * graph by ID and either returns the binding or reports the graph's ID as missing.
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

import com.zenveria.seven.R;
import com.zenveria.seven.ui.view.HeartRateGraphView;

import unnamed.ViewBindingErrors;

public final class WorkoutSessionDetailGraphBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HeartRateGraphView heartRateGraphView;

    public WorkoutSessionDetailGraphBinding(@NonNull LinearLayout rootView,
        @NonNull HeartRateGraphView heartRateGraphView) {
        this.rootView = rootView;
        this.heartRateGraphView = heartRateGraphView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutSessionDetailGraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutSessionDetailGraphBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root comes back unattached and bind sees the layout's own
        // root. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.workout_session_detail_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutSessionDetailGraphBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the error path can only ever name heart_rate_graph_view.
        missingId: {
            id = R.id.heart_rate_graph_view;
            HeartRateGraphView heartRateGraphView = ViewBindings.findChildViewById(rootView, id);
            if (heartRateGraphView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, else ClassCastException.
            return new WorkoutSessionDetailGraphBinding((LinearLayout) rootView,
                heartRateGraphView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // return null runs only if throwNullPointer returns normally.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
