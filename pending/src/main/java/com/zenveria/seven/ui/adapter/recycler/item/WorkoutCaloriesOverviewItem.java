/*
 * Shows two calorie totals in an inflated layout: the seven-day total as a plain number and the
 * all-time total shortened with a "k" suffix once it reaches 10000. Equality and hashing use both
 * totals, so two items with the same numbers compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WorkoutCaloriesOverviewItem extends AdapterItem<View> {

    /**
     * Both totals are final, set once in the constructor, and are the only inputs to equals and
     * hashCode.
     */
    public final int sevenDayCalories;
    public final int allTimeCalories;

    public WorkoutCaloriesOverviewItem(int sevenDayCalories, int allTimeCalories) {

        this.sevenDayCalories = sevenDayCalories;
        this.allTimeCalories = allTimeCalories;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup root) {
        // Passing false for attachToRoot keeps the view out of root for now, while root still
        // supplies the layout parameters.
        return LayoutInflater.from(root.getContext()).inflate(R.layout.view_calories_overview, root, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        TextView tvSevenDays = view.findViewById(R.id.text_num_cal_seven_days);
        TextView tvAllTime = view.findViewById(R.id.text_num_cal_all_time);
        tvSevenDays.setText(String.valueOf(sevenDayCalories));
        tvAllTime.setText(formatCalories());
    }

    @SuppressLint("DefaultLocale")
    public final String formatCalories() {
        // Integer division truncates rather than rounds: 12345 gives "12k", 10999 gives "10k", and
        // 9999 stays "9999". Negative values always take the plain branch.
        return allTimeCalories >= 10000
                ? String.format("%dk", allTimeCalories / 1000)
                : String.valueOf(allTimeCalories);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutCaloriesOverviewItem that = (WorkoutCaloriesOverviewItem) o;
        return sevenDayCalories == that.sevenDayCalories &&
                allTimeCalories == that.allTimeCalories;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sevenDayCalories, allTimeCalories);
    }
}
