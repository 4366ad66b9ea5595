/*
 * getNewView builds a row of three equal-width, centred TextViews, and onViewBound fills them by
 * index: child 0 holds the first value, child 1 the title and child 2 the second value. The middle
 * column uses the secondary body style, so the statistic's name stands apart from the two values.
 * onViewBound depends on getNewView adding exactly three TextViews in this order.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.util.CommonUtils;

/**
 * One compared statistic: the first person's value, the statistic's name, the second person's
 * value, side by side in a row built in code.
 */
public class StatsCompareItem extends AdapterItem<LinearLayout> {

    private final String title;
    private final String value1;
    private final String value2;

    public StatsCompareItem(String title, String value1, String value2) {
        this.title = title;
        this.value1 = value1;
        this.value2 = value2;
    }

    @NonNull
    @Override
    public LinearLayout getNewView(@NonNull ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 8 dp of padding goes on the top and bottom only, for example 24 px at density 3.
        int padding = CommonUtils.getPxFromDp(parent.getContext(), 8);
        row.setPadding(0, padding, 0, padding);
        for (int i = 0; i < 3; i++) {
            TextView column = new TextView(parent.getContext());
            // A width of 0 with weight 1 gives each of the three columns a third of the row.
            column.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            column.setGravity(Gravity.CENTER);
            // Index 1 is the middle column, which onViewBound fills with the title.
            TextViewCompat.setTextAppearance(column, i == 1 ? R.style.TextAppearance_Seven_Body2_Secondary : R.style.TextAppearance_Seven_Body1);
            row.addView(column);
        }
        return row;
    }

    @Override
    public void onViewBound(@NonNull LinearLayout view) {
        ((TextView) view.getChildAt(0)).setText(value1);
        ((TextView) view.getChildAt(1)).setText(title);
        ((TextView) view.getChildAt(2)).setText(value2);
    }
}
