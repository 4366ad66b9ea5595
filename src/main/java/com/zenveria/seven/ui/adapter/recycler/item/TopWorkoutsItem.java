/*
 * Lays out a horizontal row of workout cards, one per list entry, and reports which workout was
 * tapped. onViewBound creates a card for each workout and tags it with its list position. It then
 * hands all the cards to the scroll view, with margins that differ between tablets and other
 * devices. onClick reads the tag back and looks the workout up in the same list. equals and
 * hashCode depend on the list alone.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.VerticalCardWithTextView;
import com.zenveria.seven.ui.view.WorkoutsHorizontalScrollView;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An {@link AdapterItem} which wraps a {@link WorkoutsHorizontalScrollView}.
 *
 * @see AdapterItem
 * @see WorkoutsHorizontalScrollView
 */
public class TopWorkoutsItem extends AdapterItem<WorkoutsHorizontalScrollView> implements View.OnClickListener {

    /**
     * Card order follows list order, and list positions are stored as card tags, so onClick
     * resolves each tag against whatever this list holds at click time.
     */
    public List<RealmWorkout> workouts;
    public OnTopWorkoutsItemClickedListener listener;

    /**
     * Creates a new TopWorkoutsItem instance, with the required data.
     *
     * @param workouts the list of Workouts which will be displayed horizontally through the
     *                 WorkoutsHorizontalScrollView.
     * @param listener the listener for handling simple click events.
     */
    public TopWorkoutsItem(List<RealmWorkout> workouts, OnTopWorkoutsItemClickedListener listener) {
        this.workouts = workouts;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass())
            return false;

        TopWorkoutsItem that = (TopWorkoutsItem) o;

        return Objects.equals(workouts, that.workouts);


    }

    @Override
    public int hashCode() {
        return Objects.hash(workouts);
    }

    @NonNull
    @Override
    public WorkoutsHorizontalScrollView getNewView(ViewGroup parent) {
        return new WorkoutsHorizontalScrollView(parent.getContext());
    }

    @Override
    public void onViewBound(WorkoutsHorizontalScrollView view) {

        final List<VerticalCardWithTextView> workoutCardViews = new ArrayList<>();

        // An empty list yields no cards, but the margins and card sizes are still applied.
        for (int i = 0; i < workouts.size(); i++) {
            RealmWorkout workout = workouts.get(i);
            VerticalCardWithTextView workoutItemView = new VerticalCardWithTextView(view.getContext());
            workoutItemView.setOnClickListener(this);
            workoutItemView.setImage(workout.getIcon(view.getContext(), WorkoutIconType.ICON_SMALL));
            workoutItemView.setTitle(workout.getName());
            workoutItemView.centerTitleHorizontally();
            // The position is boxed as an Integer so that the instanceof check in onClick
            // recognises it.
            workoutItemView.setTag(Integer.valueOf(i));
            workoutCardViews.add(workoutItemView);
        }

        // On phones the side margin is the shadow side margin plus the list padding. getDimension
        // returns a float that the cast truncates, while getDimensionPixelSize rounds.
        int sideMargin = ((int) view.getContext().getResources().getDimension(R.dimen.content_shadow_side_margin))
                + view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);

        // On tablets the side margin becomes the list padding plus the horizontal padding,
        // replacing the phone value entirely.
        if (CommonUtils.isTablet(view.getContext())) {
            sideMargin = view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) +
                    + view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        }

        // On phones the cards are spaced by the side margin, and on tablets only by the list
        // padding.
        int distBetweenCards = sideMargin;

        if (CommonUtils.isTablet(view.getContext())) {
            distBetweenCards = view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
        }

        view.setSideMargin(sideMargin);
        view.setMinCardWidth(view.getContext().getResources().getDimensionPixelSize(R.dimen.orange_cards_size));
        // The view receives half of that distance as the minimum gap, so a distance of 24 px
        // becomes 12 px, and integer division drops an odd remainder.
        view.setMinDistBetweenCards(distBetweenCards/2);

        view.setVerticalCardView(workoutCardViews, false);
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag are ignored, as are clicks when no listener is set.
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            if (listener != null) {
                int idx = (Integer) v.getTag();
                listener.onWorkoutClicked(workouts.get(idx));
            }
        }
    }

    public interface OnTopWorkoutsItemClickedListener {
        void onWorkoutClicked(RealmWorkout workout);
    }
}
