/*
 * Horizontal strip of active challenge cards. Each bind sorts the challenges newest first by their
 * most recent timestamp and adjusts day and level. It then builds one RemovableChallengeCardView
 * per challenge and hands the list to the scroll view. Card taps send the challenge to
 * cardClickListener, and cross taps send the card's index to dismissListener. Both listeners are
 * marked non-null and are called without checks, each after the tap sound.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView;
import com.zenveria.seven.legacy.ui.customview.challenge.RemovableChallengeCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WorkoutChallengeActiveHorizontalScrollItem extends AdapterItem<HorizontalWorkoutCardsScrollView> {

    /**
     * Sorted in place and its elements changed during binding, so the caller's list and
     * ROChallenge objects change too.
     */
    public List<ROChallenge> challenges;

    @NonNull
    public ItemClickListener cardClickListener;

    @NonNull
    public RemovableChallengeCardView.ActiveChallengeDismissListener dismissListener;

    public WorkoutChallengeActiveHorizontalScrollItem(List<ROChallenge> challenges, @NonNull ItemClickListener cardClickListener, @NonNull RemovableChallengeCardView.ActiveChallengeDismissListener challengeDismissListener) {
        this.challenges = challenges;
        this.cardClickListener = cardClickListener;
        this.dismissListener = challengeDismissListener;
    }

    @NonNull
    @Override
    public HorizontalWorkoutCardsScrollView getNewView(@NotNull ViewGroup root) {
        return new HorizontalWorkoutCardsScrollView(root.getContext(), false);
    }

    @Override
    public void onViewBound(@NotNull HorizontalWorkoutCardsScrollView horizontalWorkoutCardsScrollView) {
        List<RemovableChallengeCardView> cardViews = new ArrayList<>();

        // Sorts the stored list itself, not a copy.
        Collections.sort(challenges, (r1, r2) -> compareByRecentTimestamp(r1, r2));

        for (ROChallenge challenge : challenges) {
            // Moves a day-1 challenge above level 1 back to the last day of the previous level:
            // level 3 day 1 becomes level 2 day 31. Level 1 day 1 is left alone. The change is
            // written to the object, so a later bind sees day 31 and does not adjust it again.
            if (challenge.getLevel() > 1 && challenge.getDay() == 1) {
                challenge.setDay(31);
                challenge.setLevel(challenge.getLevel() - 1);
            }
            RemovableChallengeCardView removableChallengeCardView = new RemovableChallengeCardView(horizontalWorkoutCardsScrollView.getContext());

            // Each lambda captures its own loop variable, so each card reports its own challenge.
            removableChallengeCardView.setOnClickListener(view -> handleCardClick(challenge, view));
            // The challenge type is found from the challenge id. The index sent to
            // handleCrossClick comes from the card.
            removableChallengeCardView.setupCard(ThirtyDayChallengeType.Companion.fromId(challenge.getChallengeId()), challenge.getDay(), challenge.getLevel(), index -> handleCrossClick(index));
            cardViews.add(removableChallengeCardView);
        }
        horizontalWorkoutCardsScrollView.setChallengeCardView(cardViews, true);

    }

    /**
     * Sorts by timestamp, newest first. With r1 at 100 and r2 at 200, Long.compare(200, 100) is
     * positive, so r1 is placed after r2. Long.compare also avoids the overflow that subtracting
     * the two values could cause.
     */
    public static int compareByRecentTimestamp(ROChallenge r1, ROChallenge r2) {
        long ts2 = r2.getMostRecentTimestamp();
        long ts1 = r1.getMostRecentTimestamp();
        return Long.compare(ts2, ts1);
    }

    private void handleCardClick(ROChallenge challenge, View view) {
        SoundManager.getInstance().playTapSound();
        cardClickListener.onCardClicked(challenge);
    }

    /**
     * No null check is made, because dismissListener is marked non-null.
     */
    private void handleCrossClick(int position) {
        SoundManager.getInstance().playTapSound();
        dismissListener.onCrossClicked(position);

    }

    public interface ItemClickListener {
        void onCardClicked(ROChallenge ROChallenge);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutChallengeActiveHorizontalScrollItem that = (WorkoutChallengeActiveHorizontalScrollItem) o;
        // Only the challenge lists are compared, and the listeners are ignored. List equality
        // relies on ROChallenge's own equals.
        return challenges.equals(that.challenges);
    }

    @Override
    public int hashCode() {

        return Objects.hash(challenges);
    }
}
