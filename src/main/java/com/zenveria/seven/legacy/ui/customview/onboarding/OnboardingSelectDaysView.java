/*
 * A days-of-the-week selector for onboarding. It pairs a day-picker item with a label that sums up
 * which days are on. setupView fills both from a map of day to on/off state, then wraps the
 * caller's callback so the label is refreshed on every change before the caller is told.
 */
package com.zenveria.seven.legacy.ui.customview.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.plans.PlanDaysUtils;
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditDaysPickerItemView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OnboardingSelectDaysView extends FrameLayout {

    public static final int ZERO_VALUE = 0;

    //region Views
    public final PlanEditDaysPickerItemView daysSelectView;
    public final TextView daysNumTimes;
    //endregion


    //region Constructor
    public OnboardingSelectDaysView(Context context) {
        this(context, null);
    }

    public OnboardingSelectDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_onboarding_select_days, this);

        daysNumTimes = findViewById(R.id.days_num_times);
        daysSelectView = findViewById(R.id.daysSelectView);
    }
    //endregion


    //region Setup

    private void setDaysText(Map<Integer, Boolean> daysOfTheWeekMap){
        // The whole map is passed to PlanDaysUtils, which builds the text from the entries set to
        // true.
        this.daysNumTimes.setText(PlanDaysUtils.getEnabledDaysAsString(daysOfTheWeekMap));
    }

    public void setupView(Map<Integer, Boolean> initialSelectedDays, Function1<Map<Integer, Boolean>, Unit> onSelectedDaysChanged) {
        // The wrapper updates this view's label first and then hands the same map to the caller,
        // returning the caller's Unit. The picker sees only this wrapper.
        Function1<Map<Integer, Boolean>, Unit> theRealCallback = selectedDays -> {
            setDaysText(selectedDays);
            return onSelectedDaysChanged.invoke(selectedDays);
        };
        // The label is set from the starting map here, because the wrapper runs only when the
        // picker reports a change.
        setDaysText(initialSelectedDays);
        daysSelectView.setupView(initialSelectedDays, theRealCallback);
    }
    //endregion


}
