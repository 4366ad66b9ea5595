/*
 * Shows two side-by-side cards. The first is for the workout plan and shows today's workout name;
 * the second is for a freestyle random workout. onViewBound builds both cards on each bind and
 * registers them under the ids "item1" and "item2". onCardClicked maps those ids back to the plan
 * or the quick-start workout and forwards it to the listener. equals and hashCode cover the plan
 * and both workouts but not the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.MultiColumnCardsView;
import com.zenveria.seven.ui.view.SimpleCardHolderView;
import com.zenveria.seven.util.CommonUtils;

import java.util.Objects;

/**
 * An {@link AdapterItem} which wraps a {@link MultiColumnCardsView}.
 *
 * @see AdapterItem
 * @see MultiColumnCardsView
 */
public class QuickStartersHorizontalItem extends AdapterItem<MultiColumnCardsView> implements MultiColumnCardsView.OnCardClickListener {

    public Plan plan;
    /**
     * Only its name is shown, in the first card's description; a click on that card reports the
     * plan instead.
     */
    public RealmWorkout workout;
    /**
     * Not shown on any card; it is handed to the listener when the second card is clicked.
     */
    public RealmWorkout quickStartWorkout;
    public OnQuickStartersDataClicked listener;
    /**
     * Creates a new QuickStartersHorizontalItem instance, with the required data.
     *
     * @param plan the Plan whose details will be displayed from the view.
     * @param workout the Workout whose details will be displayed from the view.
     */
    public QuickStartersHorizontalItem(Plan plan, RealmWorkout workout, RealmWorkout quickStartWorkout, OnQuickStartersDataClicked listener) {
        this.plan = plan;
        this.workout = workout;
        this.quickStartWorkout = quickStartWorkout;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass())
            return false;

        QuickStartersHorizontalItem that = (QuickStartersHorizontalItem) o;

        if (!Objects.equals(plan, that.plan))
            return false;

        if (!Objects.equals(workout, that.workout))
            return false;

        return Objects.equals(quickStartWorkout, that.quickStartWorkout);
    }

    @Override
    public int hashCode() {
        return Objects.hash(plan, workout, quickStartWorkout);
    }

    @NonNull
    @Override
    public MultiColumnCardsView getNewView(ViewGroup parent) {
        return new MultiColumnCardsView(parent.getContext());
    }

    @Override
    public void onViewBound(MultiColumnCardsView view) {

        view.setCardClickListener(this);
        // Clearing before adding keeps a reused view from holding an earlier bind's cards
        // alongside the new two.
        view.clearCards();

        SimpleCardHolderView cardView = new SimpleCardHolderView(view.getContext());
        cardView.setCardHeight(CommonUtils.getPxFromDp(view.getContext(), 100));
        cardView.setCardContainerPadding(CommonUtils.getPxFromDp(view.getContext(), 16.0F),
                CommonUtils.getPxFromDp(view.getContext(), 16.0F));
        cardView.setTitle(view.getContext().getString(R.string.workout_plan));
        // The description is the today string, a colon, a space and the workout name, so workout
        // must be non-null when binding.
        cardView.setDescription(view.getContext().getString(R.string.today) + ": " + workout.getName());

        SimpleCardHolderView cardView2 = new SimpleCardHolderView(view.getContext());
        cardView2.setCardHeight(CommonUtils.getPxFromDp(view.getContext(), 100));
        // The second card uses 12 dp of container padding against the first card's 16 dp, and both
        // are 100 dp high.
        cardView2.setCardContainerPadding(CommonUtils.getPxFromDp(view.getContext(), 12.0F),
                CommonUtils.getPxFromDp(view.getContext(), 12.0F));
        cardView2.setTitle(R.string.workout_freestyle_name);
        cardView2.setDescription(R.string.random_workout);

        // These ids are the only values onCardClicked recognises, so renaming one here needs the
        // same change there.
        view.addCard(cardView, "item1");
        view.addCard(cardView2, "item2");

    }

    @Override
    public void onCardClicked(String id) {
        // A null or unknown id is ignored, as is any click when no listener is set.
        if (listener != null && id != null) {
            if (id.equals("item1")) {
                listener.onPlanClicked(plan);
            } else if (id.equals("item2")) {
                listener.onQuickStartedClicked(quickStartWorkout);
            }
        }
    }

    public interface OnQuickStartersDataClicked {
        void onPlanClicked(Plan plan);
        void onQuickStartedClicked(RealmWorkout workout);
    }
}
