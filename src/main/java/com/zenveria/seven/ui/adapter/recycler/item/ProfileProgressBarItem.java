/*
 * Builds a thin full-width FriendsProgressBar in code and shows primary and secondary progress on
 * it. The background drawable reflects the paused or inactive state, with paused taking
 * precedence. Horizontal padding comes from a dimension resource, and equality compares the two
 * progress values and both flags.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.FriendsProgressBar;
import com.zenveria.seven.util.CommonUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ProfileProgressBarItem extends AdapterItem<FriendsProgressBar> {

    public int progress;
    public int secondaryProgress;
    public boolean paused;
    public boolean inactive;

    public ProfileProgressBarItem(int progress, int secondaryProgress, boolean paused,
            boolean inactive) {
        this.progress = progress;
        this.secondaryProgress = secondaryProgress;
        this.paused = paused;
        this.inactive = inactive;
    }

    @NonNull
    @Override
    public FriendsProgressBar getNewView(@NotNull ViewGroup parent) {
        // Full width with a fixed height of 8 dp converted to pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.getPxFromDp(parent.getContext(), 8));
        FriendsProgressBar progressBar = new FriendsProgressBar(parent.getContext());
        progressBar.setLayoutParams(params);
        return progressBar;
    }

    @Override
    public void onViewBound(@NotNull FriendsProgressBar view) {
        // With both flags set the paused background is used; with neither, the active one.
        int progressBarBackgroundResId = R.drawable.custom_progress_bg_active;
        if (paused) {
            progressBarBackgroundResId = R.drawable.custom_progress_bg_paused;
        } else if (inactive) {
            progressBarBackgroundResId = R.drawable.custom_progress_bg_inactive;
        }
        view.setProgressDrawable(ContextCompat.getDrawable(view.getContext(),
                progressBarBackgroundResId));
        view.setProgress(progress);
        // On a scale of 100 the values are percentages; unlike ProfileChallengeStatsItem, small
        // non-zero values are not raised to a minimum here.
        view.setMax(100);
        view.setSecondaryProgress(secondaryProgress);
        // Equal padding on the left and right from side_padding_full, and none at the top or
        // bottom.
        view.setPadding(view.getResources().getDimensionPixelSize(R.dimen
                .side_padding_full), 0, view.getResources().getDimensionPixelSize(R.dimen
                .side_padding_full), 0);
    }

    @Override
    public int hashCode() {
        return Objects.hash(progress, secondaryProgress, paused, inactive);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileProgressBarItem that = (ProfileProgressBarItem) o;
        return progress == that.progress &&
                secondaryProgress == that.secondaryProgress &&
                paused == that.paused &&
                inactive == that.inactive;
    }
}
