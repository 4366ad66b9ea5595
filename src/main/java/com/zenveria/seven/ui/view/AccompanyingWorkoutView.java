package com.zenveria.seven.ui.view;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

/**
 * Row of the workout that comes with an instructor: its icon, its name and its category.
 */
public class AccompanyingWorkoutView extends ListViewItemMain {

    public AccompanyingWorkoutView(Context context) {
        super(context);
        addListOptions(ListOptions.IMAGE, ListOptions.TITLE, ListOptions.SUBTITLE);
    }

    public void setupWorkout(@DrawableRes int iconResId, String name, @StringRes int categoryTitle) {
        setMainImage(iconResId);
        setTitle(name);
        setSubtitle(getContext().getString(categoryTitle));
    }
}
