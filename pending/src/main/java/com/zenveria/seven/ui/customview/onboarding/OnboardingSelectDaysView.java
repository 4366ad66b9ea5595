/*
 * Shows an onboarding day picker with a text summary of the chosen days, and keeps that summary in
 * step with every change the picker reports. setupView writes the summary for the initial map and
 * hands the map to the picker. On each picker callback it rewrites the summary first and then
 * passes the new map on to the caller's listener.
 */
package com.zenveria.seven.ui.customview.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.plans.PlanDaysUtils;
import com.zenveria.seven.ui.customview.planedit.PlanEditDaysPickerItemView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OnboardingSelectDaysView extends FrameLayout {

    public TextView daysNumTimes;
    public PlanEditDaysPickerItemView daysPicker;

    public OnboardingSelectDaysView(@NonNull Context context) {
        this(context, null);
    }

    public OnboardingSelectDaysView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_select_days, this);
        daysNumTimes = findViewById(R.id.days_num_times);
        daysPicker = findViewById(R.id.daysSelectView);
    }

    public void setupView(Map<Integer, Boolean> enabledDays, Function1<Map<Integer, Boolean>, Unit> listener) {
        setDaysText(enabledDays);
        // The picker's callback is a Kotlin function type, so the lambda has to return
        // Unit.INSTANCE.
        daysPicker.setupView(enabledDays, enabledDays1 -> {
            setDaysText(enabledDays1);
            // The listener is called without a null check, so callers must pass a non-null one.
            listener.invoke(enabledDays1);
            return Unit.INSTANCE;
        });
    }

    private void setDaysText(Map<Integer, Boolean> enabledDays) {
        daysNumTimes.setText(PlanDaysUtils.getEnabledDaysAsString(enabledDays));
    }
}
