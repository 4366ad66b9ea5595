/*
 * Describes one plan filter chip by its icon, its label and whether it is selected, and applies
 * them to a FilterSelectorView on bind. The icon and text are resource ids resolved against the
 * view's context at bind time. Equality compares the two ids and the flag.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.FilterSelectorView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class PlanFilterItem extends AdapterItem<FilterSelectorView>  {

    /**
     * Drawable resource id, loaded through AppCompatResources so vector drawables also resolve on
     * older platforms.
     */
    public int iconRes;
    public int textRes;
    public boolean selected;

    public PlanFilterItem(@DrawableRes int iconRes, @StringRes int textRes, boolean selected) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.selected = selected;
    }

    @NonNull
    @Override
    public FilterSelectorView getNewView(@NotNull ViewGroup parent) {
        return new FilterSelectorView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull FilterSelectorView view) {
        // The label string is looked up on each bind, so it follows the view's current locale and
        // resources.
        view.setText(view.getContext().getString(textRes));
        Drawable icon = AppCompatResources.getDrawable(view.getContext(), iconRes);
        view.setIconNormal(icon);
        view.setSelected(selected);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconRes, textRes, selected);
    }

    /**
     * Two items built separately with the same ids and flag are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlanFilterItem that = (PlanFilterItem) o;
        return iconRes == that.iconRes &&
                textRes == that.textRes &&
                selected == that.selected;
    }
}
