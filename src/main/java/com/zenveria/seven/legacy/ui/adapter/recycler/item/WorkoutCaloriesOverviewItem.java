/*
 * Shows a workout-calories summary row in a recycler list, with one count for the last seven days
 * and one for all time. getNewView inflates the calories overview layout and onViewBound fills its
 * two text views from the item's final fields. equals and hashCode compare only those two numbers,
 * so two items with the same totals count as the same content.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

public class WorkoutCaloriesOverviewItem extends AdapterItem<View> {
    public final int sevenDayCalories;
    public final int allTimeCalories;

    public WorkoutCaloriesOverviewItem(int sevenDayCalories, int allTimeCalories) {
        this.sevenDayCalories = sevenDayCalories;
        this.allTimeCalories = allTimeCalories;
    }

    @Override
    public void onViewBound(@NonNull View view) {
        TextView sevenDayCaloriesTextView = view.findViewById(R.id.text_num_cal_seven_days);
        TextView allTimeCaloriesTextView = view.findViewById(R.id.text_num_cal_all_time);

        sevenDayCaloriesTextView.setText(String.valueOf(sevenDayCalories));

        // Totals of 10,000 or more are shown in thousands, and integer division drops the
        // remainder: 12,345 becomes 12345 / 1000 = 12, shown as "12k". 9,999 is shown in full.
        if (allTimeCalories >= 10_000) {
            allTimeCaloriesTextView.setText(String.format("%dk", allTimeCalories / 1000));
        } else {
            allTimeCaloriesTextView.setText(String.valueOf(allTimeCalories));
        }
    }

    @NonNull
    @Override
    public View getNewView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calories_overview, parent, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutCaloriesOverviewItem that = (WorkoutCaloriesOverviewItem) o;
        // The comparison uses only the two totals, which matches hashCode below.
        return sevenDayCalories == that.sevenDayCalories &&
                allTimeCalories == that.allTimeCalories;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sevenDayCalories, allTimeCalories);
    }
}
