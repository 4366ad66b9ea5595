/*
 * Shows a day picker together with a text summarising the chosen days. setupView writes the
 * summary for the initial selection and hands the map to the picker. On each picker change it
 * rewrites the summary, then passes the new map on to the caller's callback.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditDaysPickerItemView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.plans.PlanDaysUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Onboarding14SelectDaysView extends FrameLayout {
    public PlanEditDaysPickerItemView daysPickerView;
    public TextView daysText;

    public Onboarding14SelectDaysView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding14SelectDaysView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_onboarding_14_select_days, this);

        daysText = findViewById(R.id.days_num_times);
        daysPickerView = findViewById(R.id.daysSelectView);
    }

    /**
     * Adapts the callback: each selection map from the picker is passed on unchanged, and Unit is
     * returned because Function1 requires a value. The days text follows the selection.
     */
    public void setupView(Map<Integer, Boolean> initial, Function1<Map<Integer, Boolean>, Unit> callback) {
        // Set up front, so the text matches the initial map before any picker change arrives.
        setDaysText(initial);
        daysPickerView.setupView(initial, selected -> {
            // Updating the text before invoking the callback means the summary already shows the
            // new selection when the caller reacts.
            setDaysText(selected);
            callback.invoke(selected);
            return Unit.INSTANCE;
        });
    }

    /**
     * The summary string is built by PlanDaysUtils from the whole map and replaces the previous
     * text.
     */
    private void setDaysText(Map<Integer, Boolean> daysMap) {
        String daysText = PlanDaysUtils.getEnabledDaysAsString(daysMap);
        this.daysText.setText(daysText);
    }
}
