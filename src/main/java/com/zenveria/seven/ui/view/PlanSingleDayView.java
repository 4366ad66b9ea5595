/*
 * Shows one plan day as an inflated cell with a background, a number and a title. setView picks
 * the background and the number's styling from a Type value. The title and number text are always
 * set, even when the number is hidden.
 */
package com.zenveria.seven.ui.view;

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

    public TextView titleText;
    public TextView numberText;
    public FrameLayout background;

    public PlanSingleDayView(@NonNull Context context) {
        this(context, null);
    }

    public PlanSingleDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public final void setupViews() {
        inflate(getContext(), R.layout.view_single_day, this);
        titleText = findViewById(R.id.titleText);
        numberText = findViewById(R.id.numberText);
        background = findViewById(R.id.background);
    }

    public enum Type {COMPLETE, SCHEDULED, DISABLED}

    /**
     * A null type throws when switched on. COMPLETE hides the number with INVISIBLE, which keeps
     * its space, and leaves its styling untouched. The other two types restore the style and make
     * the number visible, so a reused cell shows correctly when its type changes.
     */
    public void setView(Type type, int number, String title) {
        switch (type) {
            case COMPLETE:
                background.setBackgroundResource(R.drawable.track_activedays_active);
                numberText.setVisibility(View.INVISIBLE);
                break;
            case SCHEDULED:
                background.setBackgroundResource(R.drawable.plan_single_day_bg_active);
                // The text appearance is applied before setTextColor. Applying a text appearance
                // also sets a color, so the explicit color has to come after it to win.
                TextViewCompat.setTextAppearance(numberText, R.style.TextAppearance_Seven_Body2);
                numberText.setTextColor(getResources().getColor(R.color.black_transparent87));
                numberText.setVisibility(View.VISIBLE);
                break;
            case DISABLED:
                background.setBackgroundResource(R.drawable.plan_single_day_bg_disabled);
                TextViewCompat.setTextAppearance(numberText, R.style.TextAppearance_Seven_Body2);
                numberText.setTextColor(getResources().getColor(R.color.black_transparent87));
                numberText.setVisibility(View.VISIBLE);
                break;
        }
        titleText.setText(title);
        numberText.setText(String.valueOf(number));
    }

}
