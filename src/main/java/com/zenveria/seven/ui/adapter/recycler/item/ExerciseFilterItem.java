/*
 * Shows one exercise filter as a toggleable selector and flips its selected flag on tap.
 * onViewBound copies the filter's icons, name and selection state, plus the category's inverted
 * flag, into a FilterSelectorView. A tap toggles the shared ExerciseFilter object and then
 * notifies the listener with it. Equality and hash cover the filter, the category and the dimmed
 * flag, but not the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.FilterSelectorView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ExerciseFilterItem extends AdapterItem<FilterSelectorView> {
    public interface OnFilterSelectionChangeListener {
        void onFilterSelectionChanged(ExerciseFilter filter);
    }

    /**
     * Mutated in place by taps, so the toggled state is seen by every holder of this same object.
     */
    public ExerciseFilter filter;
    public ExerciseFilterCategory category;
    public OnFilterSelectionChangeListener selectionListener;
    /**
     * When true the icon is drawn at half opacity.
     */
    public boolean dimmed;

    private void onFilterClicked(View view) {
        // The toggle runs before the listener check, so the filter flips even when no listener is
        // set.
        filter.setSelected(!filter.isSelected());

        if (selectionListener != null) {
            SoundManager.getInstance().playTapSound();
            selectionListener.onFilterSelectionChanged(filter);
        }
    }

    public ExerciseFilterItem(ExerciseFilter filter, ExerciseFilterCategory category, boolean dimmed, OnFilterSelectionChangeListener selectionListener) {
        this.filter = filter;
        this.category = category;
        this.dimmed = dimmed;
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public FilterSelectorView getNewView(@NotNull ViewGroup parent) {
        return new FilterSelectorView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull FilterSelectorView view) {
        view.setOnClickListener(this::onFilterClicked);
        view.setInverted(category.isInverted());
        view.setIconNormal(AppCompatResources.getDrawable(view.getContext(), filter.getIconIdNormal()));
        // A selected icon is set only for an id other than -1 or 0; for either of those values
        // setIconSelected is skipped.
        if (filter.getIconIdSelected() != -1 && filter.getIconIdSelected() != 0) {
            view.setIconSelected(AppCompatResources.getDrawable(view.getContext(), filter.getIconIdSelected()));
        }
        view.setText(filter.getName());
        view.setSelected(filter.isSelected());
        // Alpha is 0.5 for a dimmed item and 1 otherwise.
        view.setIconAlpha(dimmed ? 0.5f : 1f);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExerciseFilterItem filterItem = (ExerciseFilterItem) o;
        return dimmed == filterItem.dimmed &&
                Objects.equals(filter, filterItem.filter) &&
                Objects.equals(category, filterItem.category);
    }

    @Override
    public int hashCode() {
        return Objects.hash(filter, category, dimmed);
    }
}
