/*
 * Renders a horizontal row of seven tappable day circles from a map of day to enabled flag, and
 * toggles entries in that map when a circle is tapped. setDays stores the map, rebuilds one cell
 * per week day and wires each cell to onDayClicked. onDayClicked flips that day through
 * PlanDaysUtils, refuses to leave zero days enabled, and otherwise hands the map to the listener.
 * setDays must run before any tap, since onDayClicked reads the stored map.
 */
package com.zenveria.seven.ui.customview.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.plans.PlanDaysUtils;
import com.zenveria.seven.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.Map;

public class PlanDaysSelectView extends LinearLayout {

    /**
     * Holds the same map object that was passed to setDays, not a copy, and this object is what
     * the listener receives.
     */
    public Map enabledDays;

    public interface DaySelectedListener {
        void onDayTapped(@NonNull Map<Integer, Boolean> enabledDays);
    }

    public PlanDaysSelectView.DaySelectedListener daySelectedListener;

    public PlanDaysSelectView(Context context) {
        this(context, null);
    }

    public PlanDaysSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initOrientation();
    }

    public final void initOrientation() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * enabled is the flag captured when setDays built this cell, so the new state is its negation
     * whatever the map holds now. The listener fires only when the change is kept.
     */
    public final void onDayClicked(int day, boolean enabled, View view) {
        SoundManager.getInstance().playTapSound();

        PlanDaysUtils.setEnabledPlanDay(enabledDays, day, !enabled);

        // At least one day must stay enabled, so the tap is reverted
        if (PlanDaysUtils.getNumEnabledDays(enabledDays) == 0) {
            // For example, with only one day enabled, tapping it sets it to false and the count
            // drops to 0. This line then sets it back to true, so the map ends as it began and the
            // listener is not called.
            PlanDaysUtils.setEnabledPlanDay(enabledDays, day, true);
            SevenToast.newInstance(getContext())
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(getContext().getString(R.string.no_days_selected))
                    .setSubtitle(getContext().getString(R.string.select_at_least_one_day))
                    .show();
        } else {
            if (daySelectedListener != null) {
                daySelectedListener.onDayTapped(enabledDays);
            }
        }
    }

    public void setDays(Map<Integer, Boolean> enabledDays) {
        this.enabledDays = enabledDays;

        removeAllViews();

        // 36dp in pixels, used as the side of each square label and again in the padding sum
        // below.
        final int width = CommonUtils.getPxFromDp(getContext(), 36);

        for (int i = 0; i < 7; i++) {
            final int day = DateTimeUtils.getDayFromDayIndex(i);
            final String weekDay = DateTimeUtils.getDayName(day);
            // A day missing from the map counts as disabled, the same as an explicit false.
            final Boolean enabledDay = enabledDays.get(day);
            final boolean enabled = enabledDay != null && enabledDay;

            LayoutParams lp = new LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every cell has width 0 and the same weight, so the seven cells split the row's width
            // equally whatever the weight's value.
            lp.weight = 0.1f;

            FrameLayout frame = new FrameLayout(getContext());
            frame.setLayoutParams(lp);

            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(width, width);
            tlp.gravity = Gravity.CENTER_HORIZONTAL;

            TextView textView = new TextView(getContext());
            textView.setLayoutParams(tlp);
            textView.setGravity(Gravity.CENTER);
            // Only the first character of the day name is shown.
            textView.setText(weekDay.substring(0, 1));
            textView.setBackgroundResource(enabledDay != null && enabledDay ? R.drawable.plan_single_day_bg_filled : R.drawable.plan_single_day_bg_active);
            TextViewCompat.setTextAppearance(textView, enabled ? R.style.TextAppearance_Seven_Body2_Inverse_Medium : R.style.TextAppearance_Seven_Body2_Accent_Medium);
            textView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.white : R.color.accent));

            frame.addView(textView);

            frame.setBackgroundResource(R.drawable.ripple_round);
            // day and enabled are captured per iteration, so each cell toggles its own day with
            // its own starting flag.
            frame.setOnClickListener((v) -> onDayClicked(day, enabled, v));

            addView(frame);

        }

        int totalMargin = getResources().getDimensionPixelSize(R.dimen.side_padding_full);
        // Pulls the row in from the full side padding by width / 3.5, truncated. For example, a 72
        // px label gives 72 / 3.5 = 20.57, so each side gets the side padding minus 20 px.
        int padding = totalMargin - (int) (width / 3.5);

        setPadding(padding, 0, padding, 0);
    }

    public void setDaySelectedListener(DaySelectedListener daySelectedListener) {
        this.daySelectedListener = daySelectedListener;
    }
}
