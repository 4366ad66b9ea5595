/*
 * Binds a days picker made of seven included day views, day1 through day7, inside a
 * ConstraintLayout root. bind finds each included view by id, in order, and wraps it in a
 * ViewCircleWithDayIndicationBinding through that class's own bind, so the fields are nested
 * bindings rather than plain views. The binding is built only after all seven are found and
 * wrapped, and the first missing include is reported by its resource name. Both inflate overloads
 * end in bind, so they share these checks.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * Android View Binding class for: view_plan_days_picker.xml
 */
public final class ViewPlanDaysPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Nested bindings, one per day, from day1 to day7 in the same order that bind checks them.
     */
    @NonNull
    public final ViewCircleWithDayIndicationBinding day1;
    @NonNull
    public final ViewCircleWithDayIndicationBinding day2;
    @NonNull
    public final ViewCircleWithDayIndicationBinding day3;
    @NonNull
    public final ViewCircleWithDayIndicationBinding day4;
    @NonNull
    public final ViewCircleWithDayIndicationBinding day5;
    @NonNull
    public final ViewCircleWithDayIndicationBinding day6;
    @NonNull
    public final ViewCircleWithDayIndicationBinding day7;

    public ViewPlanDaysPickerBinding(
            @NonNull ConstraintLayout rootView, @NonNull ViewCircleWithDayIndicationBinding day1, @NonNull ViewCircleWithDayIndicationBinding day2, @NonNull ViewCircleWithDayIndicationBinding day3, @NonNull ViewCircleWithDayIndicationBinding day4, @NonNull ViewCircleWithDayIndicationBinding day5, @NonNull ViewCircleWithDayIndicationBinding day6, @NonNull ViewCircleWithDayIndicationBinding day7) {
        this.rootView = rootView;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlanDaysPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPlanDaysPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent supplies layout params. addView
        // then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_plan_days_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlanDaysPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.day1;
            // Looked up as a plain View and handed to the nested binding's bind, which decides how
            // to read the included layout.
            View day1 = ViewBindings.findChildViewById(rootView, id);
            if (day1 == null) {
                break missingId;
            }
            // Anything wrong inside the included day layout surfaces from this bind call, not from
            // this block's id message.
            ViewCircleWithDayIndicationBinding binding_day1 = ViewCircleWithDayIndicationBinding.bind(day1);

            id = R.id.day2;
            View day2 = ViewBindings.findChildViewById(rootView, id);
            if (day2 == null) {
                break missingId;
            }
            ViewCircleWithDayIndicationBinding binding_day2 = ViewCircleWithDayIndicationBinding.bind(day2);

            id = R.id.day3;
            View day3 = ViewBindings.findChildViewById(rootView, id);
            if (day3 == null) {
                break missingId;
            }
            ViewCircleWithDayIndicationBinding binding_day3 = ViewCircleWithDayIndicationBinding.bind(day3);

            id = R.id.day4;
            View day4 = ViewBindings.findChildViewById(rootView, id);
            if (day4 == null) {
                break missingId;
            }
            ViewCircleWithDayIndicationBinding binding_day4 = ViewCircleWithDayIndicationBinding.bind(day4);

            id = R.id.day5;
            View day5 = ViewBindings.findChildViewById(rootView, id);
            if (day5 == null) {
                break missingId;
            }
            ViewCircleWithDayIndicationBinding binding_day5 = ViewCircleWithDayIndicationBinding.bind(day5);

            id = R.id.day6;
            View day6 = ViewBindings.findChildViewById(rootView, id);
            if (day6 == null) {
                break missingId;
            }
            ViewCircleWithDayIndicationBinding binding_day6 = ViewCircleWithDayIndicationBinding.bind(day6);

            // Each day repeats the same find-then-wrap step, with wrapping right after each
            // lookup. For example, if day4 is missing, days one to three have already been
            // wrapped, and those bindings are dropped when the block is left.
            id = R.id.day7;
            View day7 = ViewBindings.findChildViewById(rootView, id);
            if (day7 == null) {
                break missingId;
            }
            ViewCircleWithDayIndicationBinding binding_day7 = ViewCircleWithDayIndicationBinding.bind(day7);

            // Arguments must stay in day order. All seven share one type, so a swap compiles and
            // maps days to the wrong fields.
            return new ViewPlanDaysPickerBinding((ConstraintLayout) rootView, binding_day1,
                    binding_day2, binding_day3, binding_day4, binding_day5, binding_day6,
                    binding_day7);
        }
        // Names the first missing include; for example, a layout without day5 gives a message
        // ending in id/day5.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
