/*
 * Shows a title and a value on a ListItemRegular row, giving it a small top padding from
 * R.dimen.spacing_xs on each bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemRegular;

import org.jetbrains.annotations.NotNull;

public class StatisticsMainItem extends AdapterItem<ListItemRegular> {
    public String title;
    public String value;

    public StatisticsMainItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    @NonNull
    @Override
    public ListItemRegular getNewView(@NotNull ViewGroup parent) {
        return new ListItemRegular(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListItemRegular statisticsMainItem) {
        // getDimensionPixelSize converts the dimension to whole pixels, which setPadding expects.
        int spacing = statisticsMainItem.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs);
        // Left, right and bottom padding are set to 0, replacing any padding the view had there.
        statisticsMainItem.setPadding(0, spacing, 0, 0);

        statisticsMainItem.setTexts(title, value);
    }
}
