/*
 * Wraps a title, a subtitle and a workout icon for a ListItemWithImage row. The icon is either a
 * resource id or a custom icon string. The id is 0 unless set through the constructor or
 * setWorkoutIcon, and the string is set only by setWorkoutCustomIcon. onViewBound passes both to
 * setImage, which decides what to show.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemWithImage;

import org.jetbrains.annotations.NotNull;

public class StatisticsMainImageItem extends AdapterItem<ListItemWithImage> {
    public int workoutIcon = 0;
    /**
     * Null until setWorkoutCustomIcon is called; no constructor sets it.
     */
    public String workoutCustomIcon;
    public String title;
    public String subtitle;

    public StatisticsMainImageItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public StatisticsMainImageItem(String title, String subtitle, int workoutIcon) {
        this.title = title;
        this.subtitle = subtitle;
        this.workoutIcon = workoutIcon;
    }

    @NonNull
    @Override
    public ListItemWithImage getNewView(@NotNull ViewGroup parent) {
        return new ListItemWithImage(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListItemWithImage statisticsMainItem) {
        statisticsMainItem.setData(title, subtitle);
        // Both icon values go through together even if only one is set.
        statisticsMainItem.setImage(workoutIcon, workoutCustomIcon);
    }

    public void setWorkoutIcon(int workoutIcon) {
        this.workoutIcon = workoutIcon;
    }

    public void setWorkoutCustomIcon(String workoutCustomIcon) {
        this.workoutCustomIcon = workoutCustomIcon;
    }
}
