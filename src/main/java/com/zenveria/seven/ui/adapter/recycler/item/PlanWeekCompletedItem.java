/*
 * Shows a message that next week's schedule will be available on a given day, named from dayIndex.
 * The layout is inflated against the parent without attaching it, and the text is filled in on
 * each bind. Equality depends only on dayIndex.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class PlanWeekCompletedItem extends AdapterItem<View> {

    public int dayIndex;

    public PlanWeekCompletedItem(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attach set to false lets the root's layout parameters apply
        // while the list attaches the view itself.
        View view = inflater.inflate(R.layout.view_plan_week_completed, parent, false);
        return view;
    }

    @Override
    public void onViewBound(@NotNull View view) {
        TextView doneText = view.findViewById(R.id.well_done_text);
        // The weekday name comes from DateTimeUtils using the full-day pattern "EEEE" and fills
        // the string's placeholder.
        doneText.setText(view.getContext().getString(
                R.string.well_done_next_week_schedule_will_be_available_on_day,
                DateTimeUtils.getDayName(dayIndex, "EEEE")));
    }

    @Override
    public int hashCode() {
        return Objects.hash(dayIndex);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlanWeekCompletedItem that = (PlanWeekCompletedItem) o;
        return dayIndex == that.dayIndex;
    }
}
