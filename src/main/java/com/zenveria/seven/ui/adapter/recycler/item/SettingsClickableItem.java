/*
 * Builds a full-width SettingsClickableItemView. On each bind it passes the icon, the title and
 * the click action in one setupView call, with false as the third argument. Equality and hashing
 * use only the icon and the text, so two rows with the same icon and title but different actions
 * count as equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableItemView;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

/**
 * A settings row with an icon and a title; a tap hands the row's view to the listener.
 */
public class SettingsClickableItem extends AdapterItem<SettingsClickableItemView> {

    private final @DrawableRes int iconResId;
    private final String text;
    private final View.OnClickListener onClick;

    public SettingsClickableItem(@DrawableRes int iconResId, String text, View.OnClickListener onClick) {
        this.iconResId = iconResId;
        this.text = text;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public SettingsClickableItemView getNewView(@NonNull ViewGroup parent) {
        SettingsClickableItemView view = new SettingsClickableItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onViewBound(@NonNull SettingsClickableItemView view) {
        // onClick must not be null: the method reference evaluates it at bind time and throws
        // NullPointerException there.
        view.setupView(iconResId, text, false, onClick::onClick);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof, unlike a getClass() check, lets a subclass instance compare equal to this
        // class.
        if (!(o instanceof SettingsClickableItem)) return false;
        SettingsClickableItem that = (SettingsClickableItem) o;
        return iconResId == that.iconResId && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconResId, text);
    }
}
