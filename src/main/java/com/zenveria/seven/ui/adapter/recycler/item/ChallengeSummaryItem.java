/*
 * Recycler adapter item that shows one completed challenge day in a WorkoutSummaryView. equals and
 * hashCode compare only the challenge, duration and calories, so two items that differ just in
 * their click listener count as the same content. onViewBound looks up the challenge definition by
 * the challenge id to get its title and small icon resources. It then fills in the calories and a
 * duration line built from the day number and the formatted duration.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.resource.Workout30DayChallenge;
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.WorkoutSummaryView;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.Objects;

public class ChallengeSummaryItem extends AdapterItem<WorkoutSummaryView> {

    public ROChallenge challenge;
    public int duration;
    public int calories;
    public WorkoutSummaryView.OnWorkoutSummaryClickListener listener;

    public ChallengeSummaryItem(ROChallenge challenge, int duration, int calories, WorkoutSummaryView.OnWorkoutSummaryClickListener listener) {
        this.challenge = challenge;
        this.duration = duration;
        this.calories = calories;
        this.listener = listener;
    }

    @Override
    public int hashCode() {
        return Objects.hash(challenge, duration, calories);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ChallengeSummaryItem.class != o.getClass()) return false;
        ChallengeSummaryItem that = (ChallengeSummaryItem) o;
        return duration == that.duration &&
                calories == that.calories &&
                Objects.equals(challenge, that.challenge);
    }

    @NonNull
    @Override
    public WorkoutSummaryView getNewView(ViewGroup parent) {
        return new WorkoutSummaryView(parent.getContext());
    }

    @Override
    public void onViewBound(WorkoutSummaryView view) {
        // The lookup result is used with no null check, so the challenge id must match a known
        // challenge or the title call below throws.
        Workout30DayChallenge wc = Workout30DayChallengesManager.getWorkoutChallengeForId(challenge.getChallengeId());
        view.setListener(listener);
        view.setWorkoutName(view.getContext().getString(wc.getTitle()));
        view.setWorkoutImage(ContextCompat.getDrawable(view.getContext(), wc.getIconSmall()));
        view.setCaloriesText(calories);
        // The text is the challenge_day string for the day, then ": ", the formatted duration and
        // a trailing comma; the String overload is used, so the view applies no formatting of its
        // own.
        view.setDurationText(view.getContext().getString(R.string.challenge_day, challenge.getDay()) + ": " + DateTimeUtils.getTimeForDuration(view.getContext(), duration) + ",");

    }

}
