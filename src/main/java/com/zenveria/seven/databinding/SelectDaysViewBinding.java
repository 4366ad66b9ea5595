/*
 * Binds select_days_view, a LinearLayout root with seven DayView children whose ids run from day1
 * to day7, plus an AppCompatTextView label. The inflate overloads create the tree and pass its
 * root to bind. bind finds the eight children in id order and builds the binding. The fields are
 * final, so a binding always refers to the same eight views.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.DayView;

import unnamed.ViewBindingErrors;

public final class SelectDaysViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The seven DayView children are separate fields, not a collection, so code that handles all
     * of them must name each one.
     */
    public final DayView day1;

    public final DayView day2;

    public final DayView day3;

    public final DayView day4;

    public final DayView day5;

    public final DayView day6;

    public final DayView day7;

    public final AppCompatTextView selectedDaysLabel;

    /**
     * The parameters run day1 to day7, then the label. bind passes them in that order, and because
     * all seven share one type, a swap would bind the wrong views without any error.
     */
    public SelectDaysViewBinding(@NonNull LinearLayout rootView, @NonNull DayView day1,
                                  @NonNull DayView day2, @NonNull DayView day3,
                                  @NonNull DayView day4, @NonNull DayView day5,
                                  @NonNull DayView day6, @NonNull DayView day7,
                                  @NonNull AppCompatTextView selectedDaysLabel) {
        this.rootView = rootView;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.selectedDaysLabel = selectedDaysLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used and the root stays detached.
     */
    @NonNull
    public static SelectDaysViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectDaysViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. addView runs separately so that bind gets the
        // LinearLayout itself.
        View root = inflater.inflate(R.layout.select_days_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectDaysViewBinding bind(@NonNull View rootView) {
        // Look up each required child view; stop at the first one that is missing.
        int id;
        missingId: {
            // The lookups run in order. If day1 exists but day4 and day6 do not, day2 and day3 are
            // found and the message names day4.
            DayView day1 = ViewBindings.findChildViewById(rootView, id = R.id.day1);
            if (day1 == null) {
                break missingId;
            }

            DayView day2 = ViewBindings.findChildViewById(rootView, id = R.id.day2);
            if (day2 == null) {
                break missingId;
            }

            DayView day3 = ViewBindings.findChildViewById(rootView, id = R.id.day3);
            if (day3 == null) {
                break missingId;
            }

            DayView day4 = ViewBindings.findChildViewById(rootView, id = R.id.day4);
            if (day4 == null) {
                break missingId;
            }

            DayView day5 = ViewBindings.findChildViewById(rootView, id = R.id.day5);
            if (day5 == null) {
                break missingId;
            }

            DayView day6 = ViewBindings.findChildViewById(rootView, id = R.id.day6);
            if (day6 == null) {
                break missingId;
            }

            DayView day7 = ViewBindings.findChildViewById(rootView, id = R.id.day7);
            if (day7 == null) {
                break missingId;
            }

            // The label is checked last, so it is reported only when all seven DayViews were
            // found. Its view must be an AppCompatTextView or a subclass, or the assignment throws
            // ClassCastException.
            AppCompatTextView selectedDaysLabel = ViewBindings.findChildViewById(rootView, id = R.id.selected_days_label);
            if (selectedDaysLabel == null) {
                break missingId;
            }

            // The LinearLayout cast follows all eight lookups.
            return new SelectDaysViewBinding((LinearLayout) rootView, day1, day2, day3, day4, day5,
                    day6, day7, selectedDaysLabel);
        }
        // The failed id becomes its full resource name for the message; null follows the call to
        // ViewBindingErrors.throwNullPointer.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
