/*
 * Binds a map of day selections and a selection listener to a PlanDaysSelectView. Equality ignores
 * both fields, so every instance counts as the same item whatever days it holds.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.PlanDaysSelectView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PlanDaysSelectItem extends AdapterItem<PlanDaysSelectView> {

    /**
     * Keys are days and values tell whether each day is selected; the map is stored as given and
     * handed to the view on every bind.
     */
    public Map<Integer, Boolean> daySelections;
    public PlanDaysSelectView.DaySelectedListener daySelectedListener;

    public PlanDaysSelectItem(
            Map<Integer, Boolean> daySelections,
            PlanDaysSelectView.DaySelectedListener daySelectedListener) {
        this.daySelections = daySelections;
        this.daySelectedListener = daySelectedListener;
    }

    @NonNull
    @Override
    public PlanDaysSelectView getNewView(@NotNull ViewGroup parent) {
        return new PlanDaysSelectView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull PlanDaysSelectView view) {
        view.setDaySelectedListener(daySelectedListener);
        view.setDays(daySelections);
    }

    /**
     * A constant hash keeps hashCode consistent with equals, which treats all instances as equal.
     */
    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        // All instances are treated as the same item.
        return o != null && getClass() == o.getClass();
    }
}
