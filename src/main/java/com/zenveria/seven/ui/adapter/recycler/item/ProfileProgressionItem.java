/*
 * Shows one profile progress entry as a list row with an icon, title and subtitle, and turns a tap
 * on that row into one of four listener callbacks. getNewView creates the row view, and
 * onViewBound fills it and registers the item itself as the click handler. onClick then picks the
 * callback from the item's Type. The listener interface and the Type enum together define the four
 * destinations.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import org.jetbrains.annotations.NotNull;

public class ProfileProgressionItem extends AdapterItem<ListViewItemMain> implements View.OnClickListener {

    @DrawableRes
    public int iconResId;
    /**
     * Chooses which listener method a tap calls; the four enum constants map one-to-one onto the
     * four methods of OnMyItemsClickListener.
     */
    public ProfileProgressionItem.Type type;
    public String titleText;
    public String subtitleText;

    /**
     * May be null, in which case taps do nothing at all, not even the tap sound.
     */
    public ProfileProgressionItem.OnMyItemsClickListener clickListener;

    public ProfileProgressionItem(ProfileProgressionItem.Type type, int iconId, String titleText, String subtitleText, ProfileProgressionItem.OnMyItemsClickListener clickListener) {
        this.type = type;
        this.iconResId = iconId;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup viewGroup) {
        return new ListViewItemMain(viewGroup.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain listOptionView) {
        // Declares which parts of the row are used before the setters below fill them.
        listOptionView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE);

        listOptionView.setMainImage(iconResId);
        listOptionView.setTitle(titleText);
        listOptionView.setSubtitle(subtitleText);
        // Registering this item rather than a lambda lets onClick read the current type and
        // listener fields at tap time.
        listOptionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            // For example, an item built with Type.CALENDAR calls onCalendarClicked. A new Type
            // constant needs a matching case here, or taps on it play the sound but call nothing.
            switch (type) {
                case CHALLENGE:
                    clickListener.onSevenMonthChallengeClicked();
                    break;
                case ACHIEVEMENTS:
                    clickListener.onAchievementsClicked();
                    break;
                case CALENDAR:
                    clickListener.onCalendarClicked();
                    break;
                case STATISTICS:
                    clickListener.onWorkoutStatsClicked();
                    break;
            }
        }
    }

    public interface OnMyItemsClickListener {
        void onSevenMonthChallengeClicked();

        void onCalendarClicked();

        void onAchievementsClicked();

        void onWorkoutStatsClicked();
    }

    public enum Type {
        CHALLENGE,
        ACHIEVEMENTS,
        CALENDAR,
        STATISTICS
    }
}
