/*
 * A recycler adapter item that shows one-on-one challenges as a horizontal row of cards. On bind
 * it sorts the challenge list by start time, newest first, builds one card per challenge wired to
 * the shared click listener, and passes the cards to the scroll view. Equality and hashing depend
 * only on the challenge list.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.HorizontalWorkoutCardsScrollView;
import com.zenveria.seven.ui.view.OneOnOneActiveChallengeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WorkoutOneOnOneActiveHorizontalScrollItem extends AdapterItem<HorizontalWorkoutCardsScrollView> {
    public List<ROOneOnOneChallenge> challenges;
    public ItemClickListener clickListener;

    public interface ItemClickListener {
        void onCardClicked(ROOneOnOneChallenge challenge);
    }

    public WorkoutOneOnOneActiveHorizontalScrollItem(List<ROOneOnOneChallenge> challenges, ItemClickListener clickListener) {
        this.challenges = challenges;
        this.clickListener = clickListener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutOneOnOneActiveHorizontalScrollItem that = (WorkoutOneOnOneActiveHorizontalScrollItem) o;
        // The click listener is left out, so two items with equal lists compare equal even with
        // different listeners.
        return challenges.equals(that.challenges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(challenges);
    }

    @NonNull
    @Override
    public HorizontalWorkoutCardsScrollView getNewView(@NotNull ViewGroup parentView) {
        return new HorizontalWorkoutCardsScrollView(parentView.getContext(), false);
    }

    @Override
    public void onViewBound(@NotNull HorizontalWorkoutCardsScrollView view) {
        List<OneOnOneActiveChallengeView> cardViews = new ArrayList<>();
        // The sort reorders the list passed to the constructor in place, so the caller's list and
        // later equality checks see the new order.
        Collections.sort(challenges, (challenge1, challenge2)->
                compareByStartedAt(challenge1, challenge2)
        );

        for (ROOneOnOneChallenge challenge : challenges) {
            OneOnOneActiveChallengeView cardView = new OneOnOneActiveChallengeView(view.getContext());
            cardView.setupCard(challenge, clickListener);
            cardViews.add(cardView);
        }

        view.setOneOnOneCardView(cardViews, true);
    }

    /**
     * Arguments are swapped to give descending order. With timestamps 100 and 200,
     * Long.compare(200, 100) returns 1, so 200 comes first. A missing start time counts as 0.
     */
    public static int compareByStartedAt(ROOneOnOneChallenge challenge1, ROOneOnOneChallenge challenge2) {
        return Long.compare(challenge2.getStartedAt() != null ? challenge2.getStartedAt().getTimestamp() : 0,
                challenge1.getStartedAt() != null ? challenge1.getStartedAt().getTimestamp() : 0);
    }
}
