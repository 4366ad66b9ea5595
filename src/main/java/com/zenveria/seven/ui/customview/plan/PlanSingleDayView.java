/*
 * Shows one day cell of a plan, with a day label, a date number and a background that together
 * mark the day as complete, scheduled or disabled. The constructors inflate the cell layout and
 * look up its three views, and setView then styles the cell for a type and fills in both texts.
 */
package com.zenveria.seven.ui.customview.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class PlanSingleDayView extends FrameLayout {
    public enum Type {
        COMPLETE,
        SCHEDULED,
        DISABLED
    }

    public TextView dayText;
    public TextView dateText;
    public FrameLayout dayContainer;

    public PlanSingleDayView(@NonNull Context context) {
        this(context, null);
    }

    public PlanSingleDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Runs from the constructor, so the three view fields are set before any setView call;
     * inflating again adds a second copy of the layout to this view.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.view_single_day, this);

        dayText = findViewById(R.id.textDay);
        dateText = findViewById(R.id.textDate);
        dayContainer = findViewById(R.id.dayContainer);
    }

    /**
     * A null type throws NullPointerException at the switch.
     */
    public void setView(Type setType, int day, String dayStr) {
        switch (setType) {
            case SCHEDULED:
                dayContainer.setBackgroundResource(R.drawable.plan_single_day_bg_active);
                // The color is set after the text appearance so that it overrides any color the
                // style brings.
                TextViewCompat.setTextAppearance(dateText, R.style.TextAppearance_Seven_Body2);
                dateText.setTextColor(getResources().getColor(R.color.black_transparent87));
                dateText.setVisibility(VISIBLE);
                break;
            case COMPLETE:
                dayContainer.setBackgroundResource(R.drawable.track_activedays_active);
                // INVISIBLE hides the date but keeps its space, so the cell keeps its size.
                dateText.setVisibility(INVISIBLE);
                break;
            case DISABLED:
                dayContainer.setBackgroundResource(R.drawable.plan_single_day_bg_disabled);
                TextViewCompat.setTextAppearance(dateText, R.style.TextAppearance_Seven_Body2);
                dateText.setTextColor(getResources().getColor(R.color.black_transparent87));
                dateText.setVisibility(VISIBLE);
                break;
        }

        // Both texts are set for every type, so a completed day still holds its date number even
        // while it is hidden.
        dayText.setText(dayStr);
        dateText.setText(String.valueOf(day));
    }

}
