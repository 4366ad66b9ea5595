/*
 * Shows a horizontal row of seven single-letter day chips that toggle which weekdays a plan uses.
 * setDays keeps the caller's map and rebuilds the chips from it. A tap flips that day in the same
 * map through PlanDaysUtils, and the change is rejected if it would leave no day enabled. Accepted
 * changes go to the listener with the updated map.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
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
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.Map;

public class PlanDaysSelectView extends LinearLayout {

    /**
     * Holds the map reference passed to setDays, and taps change that map in place, so the caller
     * sees every accepted toggle.
     */
    public Map<Integer, Boolean> enabledDays;
    public DaySelectedListener daySelectedListener;

    public PlanDaysSelectView(Context context) {
        this(context, null);
    }

    public PlanDaysSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView(){
        setOrientation(HORIZONTAL);
    }

    public void setDaySelectedListener(DaySelectedListener daySelectedListener) {
        this.daySelectedListener = daySelectedListener;
    }
    /**
     * Each chip's enabled flag is captured when the row is built. After a tap, the row shows the
     * new map state only once setDays runs again.
     */
    public void setDays(Map<Integer, Boolean> enabledDays){
        this.enabledDays = enabledDays;

        removeAllViews();

        int cellSizeDp = 36;
        int width = CommonUtils.getPxFromDp(getContext(), cellSizeDp);
        for(int i = 0; i < 7; i++){
            final int day = DateTimeUtils.getDayFromDayIndex(i);
            String name = DateTimeUtils.getDayName(day);
            Boolean enabledUnboxed = enabledDays.get(day);
            // A missing entry counts as disabled.
            final boolean enabled = enabledUnboxed != null && enabledUnboxed;

            LinearLayout.LayoutParams layoutParams = new LayoutParams(0,  ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 0.1f;
            FrameLayout cellHolder = new FrameLayout(getContext());
            cellHolder.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams textParam = new FrameLayout.LayoutParams(width, width);
            textParam.gravity = Gravity.CENTER_HORIZONTAL;
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(textParam);
            textView.setGravity(Gravity.CENTER);
            textView.setText(name.substring(0,1));
            // Enabled days get the filled background with white text; disabled days get the
            // outlined background with accent text.
            textView.setBackgroundResource(enabledUnboxed != null && enabledUnboxed ? R.drawable.plan_single_day_bg_filled : R.drawable.plan_single_day_bg_active);

            TextViewCompat.setTextAppearance(textView, enabled ? R.style.TextAppearance_Seven_Body2_Inverse_Medium : R.style.TextAppearance_Seven_Body2_Accent_Medium);
            textView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.white : R.color.accent));



            cellHolder.addView(textView);
            cellHolder.setBackgroundResource(R.drawable.ripple_round);
            // The outer holder takes the ripple and the click, so the whole weighted slot is
            // tappable, not only the 36 dp circle.
            cellHolder.setOnClickListener(v -> onDayChipClicked(day, enabled, v));
            addView(cellHolder);
        }

        int spacing = getResources().getDimensionPixelSize(R.dimen.side_padding_full);
        // Same inset rule as the plan header, computed from the 36 dp chip width.
        int adjustedSpacing = spacing - (int)(width/3.5);
        setPadding(adjustedSpacing, 0, adjustedSpacing, 0);
    }

    /**
     * Toggles the tapped day, then re-checks the count. If only Monday is enabled and Monday is
     * tapped, the count drops to 0, Monday is turned back on, an error toast is shown and the
     * listener is not called.
     */
    private void onDayChipClicked(int day, boolean currentlyEnabled, View v){
        SoundManager.getInstance().playTapSound();
        PlanDaysUtils.setEnabledPlanDay(this.enabledDays, day, !currentlyEnabled);
        if(PlanDaysUtils.getNumEnabledDays(this.enabledDays) == 0){
            PlanDaysUtils.setEnabledPlanDay(this.enabledDays, day, true);
            SevenToast.newInstance(getContext())
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(getContext().getString(R.string.no_days_selected))
                    .setSubtitle(getContext().getString(R.string.select_at_least_one_day))
                    .show();
        } else {
            if(daySelectedListener != null) { daySelectedListener.onDayTapped(this.enabledDays); }
        }
    }


    public interface DaySelectedListener{
        void onDayTapped(@NonNull Map<Integer, Boolean> days);
    }

}
