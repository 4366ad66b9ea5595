/*
 * Shows three progress figures side by side: a percentage, a day count and a heart count. The
 * figures for days and hearts each get a plural unit word chosen from their count. The layout is
 * inflated against the parent without attaching, values are written on each bind, and equality
 * compares the three numbers.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ProfileProgressOverviewItem extends AdapterItem<View> {

    public int percent;
    public int daysValue;
    public int heartsValue;

    public ProfileProgressOverviewItem(int percent, int daysValue, int heartsValue) {
        this.percent = percent;
        this.daysValue = daysValue;
        this.heartsValue = heartsValue;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_profile_progress_overview, parent, false);
        return view;
    }

    @Override
    public void onViewBound(@NotNull View view) {
        ImageView percentImage = view.findViewById(R.id.progress_percent_image);
        TextView percentValue = view.findViewById(R.id.progress_percent_value);
        TextView percentUnit = view.findViewById(R.id.progress_percent_unit);

        ImageView daysImage = view.findViewById(R.id.progress_days_image);
        TextView daysValue = view.findViewById(R.id.progress_days_value);
        TextView daysUnit = view.findViewById(R.id.progress_days_unit);

        ImageView heartsImage = view.findViewById(R.id.progress_hearts_image);
        TextView heartsValue = view.findViewById(R.id.progress_hearts_value);
        TextView heartsUnit = view.findViewById(R.id.progress_hearts_unit);

        // The percent value is shown as a bare integer, with a fixed percent sign as its unit
        // instead of a resource string.
        percentValue.setText(String.valueOf(percent));
        percentUnit.setText("%");

        // The this. prefix is needed because the local TextViews shadow the int fields of the same
        // names.
        daysValue.setText(String.valueOf(this.daysValue));
        // The plural form depends on the count, for example one form for 1 and another for 3,
        // while the number itself goes in the value view.
        daysUnit.setText(view.getContext().getResources().getQuantityString(R.plurals.days_pure,
                this.daysValue));

        heartsValue.setText(String.valueOf(this.heartsValue));
        heartsUnit.setText(view.getContext().getResources().getQuantityString(R.plurals
                .hearts_pure, this.heartsValue));
    }

    @Override
    public int hashCode() {
        // Hash and equals use the same three numbers, so two items showing the same figures are
        // equal.
        return Objects.hash(percent, daysValue, heartsValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileProgressOverviewItem that = (ProfileProgressOverviewItem) o;
        return percent == that.percent &&
                daysValue == that.daysValue &&
                heartsValue == that.heartsValue;
    }
}
