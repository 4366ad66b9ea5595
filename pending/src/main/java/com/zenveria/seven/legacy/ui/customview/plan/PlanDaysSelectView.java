/*
 * Shows a horizontal row of seven tappable weekday circles, built from a map of weekday to
 * selected flag. setDays stores the map, rebuilds one circle per weekday with filled or outlined
 * styling, and attaches a click handler to each circle. A tap writes the flipped flag into that
 * same map and hands the map to the registered DaySelectedListener. The row does not restyle
 * itself on a tap, so the circles change only when setDays is called again.
 */
package com.zenveria.seven.legacy.ui.customview.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.util.Map;

public class PlanDaysSelectView extends LinearLayout{

    public static final int DEFAULT_VALUE = 0;

    /**
     * Shared with every DayToggleClickListener, which writes into it directly; it is the map last
     * passed to setDays.
     */
    public Map days;

    public DaySelectedListener daySelectedListener;

    public interface DaySelectedListener {
        void onDayTapped(Map<Integer, Boolean> days);
    }

    /**
     * Captures the weekday and its selection state when the row is built, so the value written on
     * a tap is the opposite of what was shown at that time.
     */
    public class DayToggleClickListener implements OnClickListener {
        int weekday;
        boolean wasToggled;

        public DayToggleClickListener(int day, boolean wasSelected){
            weekday = day;
            wasToggled = wasSelected;
        }

        @Override
        public void onClick(View view) {
            days.put(weekday, !wasToggled);
            if(daySelectedListener != null){
                daySelectedListener.onDayTapped(days);
            }
        }
    }

    public PlanDaysSelectView(Context context) {
        this(context, null);
    }

    public PlanDaysSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDaySelectedListener(DaySelectedListener listener){
        this.daySelectedListener = listener;
    }

    public void setDays(Map<Integer, Boolean> day) {
        this.days = day;

        removeAllViews();

        final int viewSize = CommonUtils.getPxFromDp(getContext(), 36);
        // Builds one cell per position 0 to 6; DateTimeUtils maps each position to the weekday key
        // used for the map lookup, the label and the click handler.
        for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
            int weekday = DateTimeUtils.getDayFromDayIndex(dayIndex);
            String abbreviation = DateTimeUtils.getDayName(weekday);
            Boolean status = day.get(weekday);
            // A weekday that is absent from the map or mapped to null counts as unselected.
            boolean isSelected = status != null && status;

            // Zero width with equal weights splits the row's width evenly across the seven cells.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.weight = 0.1f;

            FrameLayout container = new FrameLayout(getContext());
            container.setLayoutParams(lp);

            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(viewSize, viewSize);
            textParams.gravity = Gravity.CENTER_HORIZONTAL;
            TextView dayView = new TextView(getContext());

            dayView.setLayoutParams(textParams);

            dayView.setGravity(Gravity.CENTER);
            // Only the first character of the day name is shown, so the name must not be empty.
            dayView.setText(abbreviation.substring(0, 1));

            dayView.setBackgroundResource( (status != null && status) ? R.drawable.plan_single_day_bg_filled : R.drawable.plan_single_day_bg_active);
            TextViewCompat.setTextAppearance(dayView, isSelected ? R.style.TextAppearance_Seven_Body2_Inverse_Medium : R.style.TextAppearance_Seven_Body2_Accent_Medium);

            dayView.setTextColor(ContextCompat.getColor(getContext(), isSelected ? R.color.white : R.color.accent));

            container.addView(dayView);
            container.setBackgroundResource(R.drawable.ripple_round);

            container.setOnClickListener(new DayToggleClickListener(weekday, isSelected));
            addView(container);
        }

        int sidePadding = getResources().getDimensionPixelSize(R.dimen.side_padding_full);
        // Trims the side padding by a share of the circle size; e.g. if 36dp comes to 72 px, 72 /
        // 3.5 = 20.57, the cast truncates it to 20, and 20 px is taken off each side.
        int paddingForColumn = (int) (viewSize / 3.5);

        sidePadding -= paddingForColumn;
        setPadding(sidePadding, 0, sidePadding, 0);
    }
}
