/*
 * Bundles the Android resource ids that present an activity: one name string and drawables at
 * three sizes. The one-argument constructor delegates to the full one and passes the same generic
 * workout icon for every size, so an activity without its own artwork still has icons to show.
 */
package com.zenveria.seven.model.data.remotemodel.support;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenveria.seven.R;

public class ROActivityInfo {

    private int nameResString, iconLargeDrawableRes, iconRegularDrawableRes, iconSmallDrawableRes;

    /**
     * For activities known only by name; all three icon getters then return the same drawable id.
     */
    public ROActivityInfo(@StringRes int nameResString) {
        this(nameResString,
                R.drawable.icon_workout_others,
                R.drawable.icon_workout_others,
                R.drawable.icon_workout_others);
    }

    public ROActivityInfo(@StringRes int nameResString,
                          @DrawableRes int iconLargeDrawableRes,
                          @DrawableRes int iconRegularDrawableRes,
                          @DrawableRes int iconSmallDrawableRes) {
        this.nameResString = nameResString;
        this.iconLargeDrawableRes = iconLargeDrawableRes;
        this.iconRegularDrawableRes = iconRegularDrawableRes;
        this.iconSmallDrawableRes = iconSmallDrawableRes;
    }

    @DrawableRes
    public int getIconLargeDrawableRes() {
        return iconLargeDrawableRes;
    }

    @DrawableRes
    public int getIconRegularDrawableRes() {
        return iconRegularDrawableRes;
    }

    @DrawableRes
    public int getIconSmallDrawableRes() {
        return iconSmallDrawableRes;
    }

    @StringRes
    public int getNameResString() {
        return nameResString;
    }
}
