/*
 * Binds the workout_details_config layout, a LinearLayout root with three TextViews. bind exposes
 * the root twice, as rootView and as configIcons. It looks up config_item_1, config_item_2 and
 * config_item_3 in that order before building the binding, and a missing item stops the lookups
 * and reports that item's ID. The inflate overloads only create the layout and call bind.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class WorkoutDetailsConfigBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the same object as rootView when built by bind, so changes through either field
     * affect one view.
     */
    @NonNull
    public final LinearLayout configIcons;

    @NonNull
    public final TextView configItem1;

    @NonNull
    public final TextView configItem2;

    @NonNull
    public final TextView configItem3;

    public WorkoutDetailsConfigBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout configIcons, @NonNull TextView configItem1,
        @NonNull TextView configItem2, @NonNull TextView configItem3) {
        this.rootView = rootView;
        this.configIcons = configIcons;
        this.configItem1 = configItem1;
        this.configItem2 = configItem2;
        this.configItem3 = configItem3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutDetailsConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutDetailsConfigBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the root is added to it by
        // addView after inflation.
        View root = inflater.inflate(R.layout.workout_details_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutDetailsConfigBinding bind(@NonNull View rootView) {
        int id;
        // The root cast inside this block runs before any lookup. A root that is not a
        // LinearLayout therefore fails with ClassCastException rather than the missing-ID error.
        missingId: {
            // The root layout itself is the config icons container.
            LinearLayout configIcons = (LinearLayout) rootView;

            id = R.id.config_item_1;
            TextView configItem1 = ViewBindings.findChildViewById(rootView, id);
            if (configItem1 == null) {
                break missingId;
            }

            id = R.id.config_item_2;
            TextView configItem2 = ViewBindings.findChildViewById(rootView, id);
            if (configItem2 == null) {
                break missingId;
            }

            id = R.id.config_item_3;
            TextView configItem3 = ViewBindings.findChildViewById(rootView, id);
            if (configItem3 == null) {
                break missingId;
            }

            return new WorkoutDetailsConfigBinding((LinearLayout) rootView, configIcons, configItem1,
                configItem2, configItem3);
        }
        // Reached only through a break, so id is always assigned here and names the first of the
        // three items that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
