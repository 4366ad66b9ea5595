/*
 * Shows a horizontally scrolling row of active one-on-one challenge cards in a recycler list.
 * getNewView creates an empty HorizontalWorkoutCardsScrollView. On each bind, onViewBound orders
 * the challenge list, builds one OneOnOneActiveChallengeView per challenge that shares the item's
 * click listener, and hands all the cards to the scroll view at once. Equality depends only on the
 * challenge list, not on the listener.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.oneonone.OneOnOneActiveChallengeView;
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.CueLineComparator;

public class WorkoutOneOnOneActiveHorizontalScrollItem extends AdapterItem<HorizontalWorkoutCardsScrollView> {
    public final List<ROOneOnOneChallenge> challenges;
    public final ItemClickListener clickListener;

    public WorkoutOneOnOneActiveHorizontalScrollItem(List<ROOneOnOneChallenge> challenges, ItemClickListener clickListener) {
        this.challenges = challenges;
        this.clickListener = clickListener;
    }

    @Override
    public void onViewBound(@NonNull HorizontalWorkoutCardsScrollView view) {
        ArrayList<OneOnOneActiveChallengeView> cards = new ArrayList<>();
        // Collections.sort reorders the list object held in challenges, the same list the
        // constructor received, on every bind. The caller's list therefore ends up in the
        // comparator's order, and equals compares that order.
        Collections.sort(challenges, new CueLineComparator((byte) 2));

        for (ROOneOnOneChallenge challenge : challenges) {
            // A fresh card view is built for every challenge on every bind, so rebinding replaces
            // the cards rather than reusing them.
            OneOnOneActiveChallengeView oneOnOneCard = new OneOnOneActiveChallengeView(view.getContext());
            oneOnOneCard.setupCard(challenge, clickListener);
            cards.add(oneOnOneCard);
        }

        view.setOneOnOneCardView(cards, true);
    }


    @NonNull
    @Override
    public HorizontalWorkoutCardsScrollView getNewView(@NonNull ViewGroup parent) {
        return new HorizontalWorkoutCardsScrollView(parent.getContext(), false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutOneOnOneActiveHorizontalScrollItem that = (WorkoutOneOnOneActiveHorizontalScrollItem) o;
        // The click listener is left out, so two items with equal challenge lists are equal even
        // when their listeners differ.
        return challenges.equals(that.challenges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(challenges);
    }

    /**
     * The callback each card receives, which gets the challenge behind the tapped card.
     */
    public interface ItemClickListener {
        void onCardClicked(ROOneOnOneChallenge challenge);
    }
}
