/*
 * Shows one day cell of the week strip, with a day label and a date inflated from
 * R.layout.view_single_day. setView picks the background and the date styling for one of three
 * states, then sets both texts.
 */
package com.zenveria.seven.legacy.ui.customview.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class PlanSingleDayView extends FrameLayout {
    public enum Type {
        COMPLETE, SCHEDULED, DISABLED
    }

    public final TextView dayText, dateText;
    public final FrameLayout dayContainer;

    public PlanSingleDayView(Context context) {
        this(context, null);
    }

    public PlanSingleDayView(Context context, AttributeSet aSet) {
        super(context, aSet);

        inflate(getContext(), R.layout.view_single_day, this);

        dayText = findViewById(R.id.textDay);
        dateText = findViewById(R.id.textDate);
        dayContainer = findViewById(R.id.dayContainer);
    }

    public void setView(Type type, int date, String day) {
        switch (type) {
            case COMPLETE:
                dayContainer.setBackgroundResource(R.drawable.track_activedays_active);
                // INVISIBLE keeps the date's space, so the cell keeps its size; the date text is
                // still set below. This case does not reset the text appearance, so a reused view
                // keeps its previous date styling.
                dateText.setVisibility(View.INVISIBLE);
                break;
            case SCHEDULED:
                dayContainer.setBackgroundResource(R.drawable.plan_single_day_bg_active);
                // The color is set after the appearance so that it wins over any color the style
                // defines.
                TextViewCompat.setTextAppearance(dateText, R.style.TextAppearance_Seven_Body2);

                int textColor = getResources().getColor(R.color.black_transparent87);

                dateText.setTextColor(textColor);
                dateText.setVisibility(View.VISIBLE);
                break;
            case DISABLED:
                dayContainer.setBackgroundResource(R.drawable.plan_single_day_bg_disabled);
                TextViewCompat.setTextAppearance(dateText, R.style.TextAppearance_Seven_Body2);

                textColor = getResources().getColor(R.color.black_transparent87);
                dateText.setTextColor(textColor);
                dateText.setVisibility(View.VISIBLE);
                break;
        }

        // Runs for every state, so the label and the date text are always refreshed.
        dayText.setText(day);
        dateText.setText(String.valueOf(date));
    }
}
