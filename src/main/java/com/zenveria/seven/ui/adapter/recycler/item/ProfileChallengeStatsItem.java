/*
 * Shows a challenge summary of hearts left, a day count with its unit word, and a two-level
 * progress bar. onViewBound chooses the bar's background from the paused and inactive flags. It
 * then raises any small non-zero progress to a visible minimum and sets both values on a scale of
 * 100. Equality and hashing cover all six fields.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ProfileChallengeStatsItem extends AdapterItem<View> {

    /**
     * These values are shown as given, except progress and secondaryProgress, which are raised on
     * bind when they are small.
     */
    public int heartsLeft;
    public int daysValue;
    public int progress;
    public int secondaryProgress;
    public boolean inactive;
    public boolean paused;

    public ProfileChallengeStatsItem(int heartsLeft, int daysValue, int progress, int
            secondaryProgress, boolean inactive, boolean paused) {
        this.heartsLeft = heartsLeft;
        this.daysValue = daysValue;
        this.progress = progress;
        this.secondaryProgress = secondaryProgress;
        this.inactive = inactive;
        this.paused = paused;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.view_profile_challenge_stats, parent, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        TextView heartsLeftText = view.findViewById(R.id.num_hearts_left);
        TextView daysValueText = view.findViewById(R.id.num_days_value);
        TextView daysUnitsText = view.findViewById(R.id.num_days_unit);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);


        // The count both picks the plural form and fills its placeholder; days_pure below gets no
        // format arguments, so only the unit word is chosen while the number goes in its own view.
        heartsLeftText.setText(view.getResources().getQuantityString(
                R.plurals.hearts_left, heartsLeft, heartsLeft));
        daysValueText.setText(String.valueOf(daysValue));
        daysUnitsText.setText(view.getResources().getQuantityString(R.plurals.days_pure,
                daysValue));

        // Paused takes precedence over inactive: with both flags set the paused background is
        // used, and with neither the active one.
        int progressBarBackgroundResId = R.drawable.custom_progress_bg_active;
        if (paused) {
            progressBarBackgroundResId = R.drawable.custom_progress_bg_paused;
        } else if (inactive) {
            progressBarBackgroundResId = R.drawable.custom_progress_bg_inactive;
        }
        // Non-zero progress is shown as at least 5.
        progress = progress > 0 ? Math.max(progress, 5) : progress;
        // Same rule for the secondary bar: for example 2 becomes 5, 40 stays 40, and 0 or a
        // negative value is left as is.
        secondaryProgress = secondaryProgress > 0 ? Math.max(secondaryProgress, 5) :
                secondaryProgress;
        progressBar.setProgressDrawable(ContextCompat.getDrawable(view.getContext(),
                progressBarBackgroundResId));
        progressBar.setProgress(progress);
        progressBar.setSecondaryProgress(secondaryProgress);
        // A scale of 100 means the progress values are read as percentages.
        progressBar.setMax(100);
    }

    @Override
    public int hashCode() {
        return Objects.hash(heartsLeft, daysValue, progress, secondaryProgress, inactive, paused);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileChallengeStatsItem that = (ProfileChallengeStatsItem) o;
        return heartsLeft == that.heartsLeft &&
                daysValue == that.daysValue &&
                progress == that.progress &&
                secondaryProgress == that.secondaryProgress &&
                inactive == that.inactive &&
                paused == that.paused;
    }
}
