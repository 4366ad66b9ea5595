/*
 * Builds in code a vertical header with equal padding on every side: a title in the large title
 * style over a description in the secondary body style. Each text has its own setter.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

/**
 * Header of a details list: a title with a description under it.
 */
public class WorkoutDetailsHeaderView extends LinearLayout {

    private final TextView titleView;
    private final TextView descriptionView;

    public WorkoutDetailsHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The horizontal basic padding is used on all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        TextViewCompat.setTextAppearance(titleView, R.style.TextAppearanceLargeTitle);
        descriptionView = new TextView(context);
        TextViewCompat.setTextAppearance(descriptionView, R.style.TextAppearanceBodySecondary);
        // The views are added in this order so that the title sits above the description.
        addView(titleView);
        addView(descriptionView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }
}
