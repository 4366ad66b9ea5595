/*
 * Shows one workout category as a full-width card with an icon, a title and a short description,
 * and forwards a tap on the card to the listener along with that category. onViewBound sets new
 * layout parameters, registers this item as click listener and fills the card from the category.
 * equals and hashCode depend on the category alone, so two items with the same category but
 * different listeners compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.CardWithTextItemView;

import java.util.Objects;

/**
 * An {@link AdapterItem} which wraps a {@link CardWithTextItemView}.
 *
 * @see AdapterItem
 * @see CardWithTextItemView
 */
public class WorkoutCategoryCardItem extends AdapterItem<CardWithTextItemView> implements View.OnClickListener {

    /**
     * Read on every bind, and passed unchanged to the listener on click.
     */
    public WorkoutCategory category;
    public OnWorkoutCategoryClickedListener listener;

    /**
     * Creates a new WorkoutCategoryCardItem instance, with the required data.
     *
     * @param category the category whose details will be displayed from the view.
     * @param listener the listener for handling simple click events.
     */
    public WorkoutCategoryCardItem(WorkoutCategory category, OnWorkoutCategoryClickedListener listener) {
        this.category = category;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass())
            return false;

        WorkoutCategoryCardItem that = (WorkoutCategoryCardItem) o;

        return Objects.equals(category, that.category);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category);
    }

    @NonNull
    @Override
    public CardWithTextItemView getNewView(ViewGroup parent) {
        return new CardWithTextItemView(parent.getContext());
    }

    @Override
    public void onViewBound(CardWithTextItemView view) {
        // The card matches the parent's width and wraps its content's height. Setting
        // RecyclerView.LayoutParams here replaces whatever parameters the view had before.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(lp);

        // Registering on each bind replaces the previous click listener, so a reused view reports
        // to the item bound last.
        view.setOnClickListener(this);

        view.setImage(category.getIcon());
        view.setTitle(category.getTitle());
        view.setDescription(category.getShortDescription());
        view.addPaddingStartRegular();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing.
        if (listener != null)
            listener.onWorkoutCategoryClicked(category);
    }

    public interface OnWorkoutCategoryClickedListener {
        void onWorkoutCategoryClicked(WorkoutCategory category);
    }
}
