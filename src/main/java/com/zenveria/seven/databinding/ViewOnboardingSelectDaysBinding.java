/*
 * Binds a count text view and a day picker view inside a LinearLayout root. The inflate overloads
 * end in bind, which looks up both by id and constructs the binding only when both are found.
 * Otherwise it reports the one that is missing.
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
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditDaysPickerItemView;

import unnamed.ViewBindingErrors;

/**
 * Android View Binding class for: view_onboarding_select_days.xml
 */
public final class ViewOnboardingSelectDaysBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView daysNumTimes;
    @NonNull
    public final PlanEditDaysPickerItemView daysSelectView;

    public ViewOnboardingSelectDaysBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView daysNumTimes,
                                            @NonNull PlanEditDaysPickerItemView daysSelectView) {
        this.rootView = rootView;
        this.daysNumTimes = daysNumTimes;
        this.daysSelectView = daysSelectView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOnboardingSelectDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOnboardingSelectDaysBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, while attaching is left to addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_onboarding_select_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOnboardingSelectDaysBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was
        // sought.
        missingId: {
            id = R.id.days_num_times;
            TextView daysNumTimes = ViewBindings.findChildViewById(rootView, id);
            if (daysNumTimes == null) {
                break missingId;
            }

            // The id is spelled daysSelectView in R.id, so this reference must change if the id is
            // renamed.
            id = R.id.daysSelectView;
            PlanEditDaysPickerItemView daysSelectView = ViewBindings.findChildViewById(rootView, id);
            if (daysSelectView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; another root type throws ClassCastException here.
            return new ViewOnboardingSelectDaysBinding((LinearLayout) rootView, daysNumTimes,
                    daysSelectView);
        }
        // If days_num_times is missing, the message names it even when daysSelectView is missing
        // too, because lookups stop at the first null.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
