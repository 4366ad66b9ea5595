/*
 * Shows two achievement summaries side by side, each as a percentage and a count. The four ints
 * come from the constructor and are compared field by field in equals and hashCode. When
 * onViewBound runs, they are written into four text views found in the layout that getNewView
 * inflated.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

public class ProfileCompareAchievementsItem extends AdapterItem<View> {

    /**
     * percent1 and count1 go to the views with the _1 IDs, and percent2 and count2 go to those
     * with the _2 IDs.
     */
    public int percent1;
    public int count1;
    public int percent2;
    public int count2;

    public ProfileCompareAchievementsItem(int percent1, int count1, int percent2, int count2) {
        this.percent1 = percent1;
        this.count1 = count1;
        this.percent2 = percent2;
        this.count2 = count2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass())
            return false;

        ProfileCompareAchievementsItem that = (ProfileCompareAchievementsItem) o;

        if (percent1 != that.percent1)
            return false;

        if (count1 != that.count1)
            return false;

        if (percent2 != that.percent2)
            return false;

        return count2 == that.count2;
    }

    @Override
    public int hashCode() {
        return Objects.hash(percent1, count1, percent2, count2);
    }

    @NonNull
    @Override
    public View getNewView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.view_profile_compare_achievements, parent, false);
    }

    @Override
    public void onViewBound(View view) {

        TextView percent1TextView = view.findViewById(R.id.percent_1);
        TextView percent2TextView = view.findViewById(R.id.percent_2);
        TextView count1TextView = view.findViewById(R.id.count_1);
        TextView count2TextView = view.findViewById(R.id.count_2);

        // The %% escape yields a literal percent sign, so a percent1 of 45 shows as "45%". The
        // value is not range-checked, so 150 or -5 appear exactly as given.
        percent1TextView.setText(String.format("%s%%", String.valueOf(percent1)));
        percent2TextView.setText(String.format("%s%%", String.valueOf(percent2)));

        // The first count argument picks the plural form from num_achievements and the second
        // fills its format argument, so counts of 1 and 3 can get different wording.
        count1TextView.setText(view.getResources().getQuantityString(R.plurals.num_achievements, count1, count1));
        count2TextView.setText(view.getResources().getQuantityString(R.plurals.num_achievements, count2, count2));

    }
}
