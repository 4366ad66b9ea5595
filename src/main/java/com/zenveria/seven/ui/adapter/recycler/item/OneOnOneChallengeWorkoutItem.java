/*
 * Wraps one workout session in a one-on-one challenge list and passes all of its data to
 * OneOnOneChallengeWorkoutView.setUpView on bind. An item holds a Seven session, an external one,
 * or both. getDateTime reads the start time from whichever is present, Seven first, and otherwise
 * returns the current time. The date label is set through setDateIndicatorText instead of the
 * constructor, and it counts toward equality along with the sessions and the highlight flag.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.oneonone.OneOnOneChallengeWorkoutView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class OneOnOneChallengeWorkoutItem extends AdapterItem<OneOnOneChallengeWorkoutView> {

    /**
     * Label passed to the view as the date indicator; null until setDateIndicatorText is called.
     */
    public String dateIndicatorText;

    public ROSevenWorkoutSession sevenSession;
    public ROExternalWorkoutSession externalSession;
    public ROShortProfile profile;
    public boolean highlighted;

    public OneOnOneChallengeWorkoutView.OnWorkoutClickedListener workoutClickListener;

    public OneOnOneChallengeWorkoutItem(
            ROSevenWorkoutSession sevenSession,
            ROExternalWorkoutSession externalSession,
            ROShortProfile profile,
            boolean highlighted,
            OneOnOneChallengeWorkoutView.OnWorkoutClickedListener
                    workoutClickListener
    ) {
        this.sevenSession = sevenSession;
        this.externalSession = externalSession;
        this.profile = profile;
        this.highlighted = highlighted;
        this.workoutClickListener = workoutClickListener;
    }

    /**
     * Call this before binding for the label to reach the view; it also changes the result of
     * equals and hashCode.
     */
    public void setDateIndicatorText(String dateIndicatorText) {
        this.dateIndicatorText = dateIndicatorText;
    }

    @NonNull
    @Override
    public OneOnOneChallengeWorkoutView getNewView(@NotNull ViewGroup parent) {
        return new OneOnOneChallengeWorkoutView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull OneOnOneChallengeWorkoutView view) {
        view.setUpView(sevenSession, externalSession, dateIndicatorText, profile, highlighted,
                workoutClickListener);
    }

    /**
     * Prefers the Seven session's start, then the external session's, and with neither returns the
     * time of the call. For example, an item with only an external session returns that session's
     * startedAt as is, even if it is null.
     */
    public RODateTime getDateTime() {
        RODateTime dateTime = new RODateTime(System.currentTimeMillis());
        if (sevenSession != null) {
            dateTime = sevenSession.getStartedAt();
        } else if (externalSession != null) {
            dateTime = externalSession.getStartedAt();
        }
        return dateTime;
    }

    /**
     * The profile and the click listener are left out, so two items that differ only in those
     * compare equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(dateIndicatorText, externalSession, sevenSession,
                highlighted);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OneOnOneChallengeWorkoutItem that = (OneOnOneChallengeWorkoutItem) o;
        return Objects.equals(dateIndicatorText, that.dateIndicatorText) &&
                Objects.equals(sevenSession, that.sevenSession) &&
                Objects.equals(externalSession, that.externalSession) &&
                highlighted == that.highlighted;
    }
}
