/*
 * Shows one settings entry as a list row with an icon and a title string resource, and reports
 * taps by passing the item's tag string to a listener. onViewBound fills the row, stores the tag
 * on the view and registers this item as the click handler. equals and hashCode use the icon,
 * title resource and tag.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class SettingsMainItem extends AdapterItem<ListViewItemMain> implements View.OnClickListener {

    public int iconResId;
    /**
     * Identifies the entry: it is set as the view's tag and is the only value passed to the
     * listener.
     */
    public String tag;
    /**
     * String resource id, resolved through the view's context at bind time rather than stored as
     * text.
     */
    public int titleRes;
    public SettingsMainItemClickListener clickListener;

    public SettingsMainItem(int iconResId, int titleRes, String tag, SettingsMainItemClickListener listener) {
        this.clickListener = listener;
        this.iconResId = iconResId;
        this.titleRes = titleRes;
        this.tag = tag;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup viewGroup) {
        return new ListViewItemMain(viewGroup.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain listOptionView) {
        listOptionView.addListOptions(
                ListViewItemMain.ListOptions.IMAGE,
                ListViewItemMain.ListOptions.TITLE
        );

        listOptionView.setOnClickListener(this);
        listOptionView.setTag(tag);
        listOptionView.setMainImage(iconResId);
        listOptionView.setTitle(listOptionView.getContext().getString(titleRes));
    }

    @Override
    public void onClick(View view) {
        // A null listener leaves taps silent, with no callback.
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onSettingsItemClick(tag);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SettingsMainItem that = (SettingsMainItem) o;
        // The listener is excluded, so entries with the same icon, title resource and tag are
        // equal.
        return iconResId == that.iconResId &&
                titleRes == that.titleRes &&
                Objects.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconResId, titleRes, tag);
    }

    public interface SettingsMainItemClickListener {
        void onSettingsItemClick(String tag);
    }
}
