/*
 * Maps an achievement progress value, documented as 0 to 100, onto display resources and layout
 * numbers: a progress drawable, a level title string and trophy label margins. The helpers are
 * stateless and independent. Each uses its own bucket boundaries, so one progress value can fall
 * into differently sized buckets in each.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.zenveria.seven.R;

public class AchievementUtils {

    /**
     * Picks one drawable per ten-point bucket, with the lower bound inclusive. Example: 45 falls
     * in 40 to 49 and yields achievements_pocal_40. Anything unmatched gets
     * achievements_pocal_100; that includes 100, values above 100 and negative values.
     */
    public static Drawable getProgressResourceDrawable(Context context, int progress) {
        int resourceId;

        if (progress >= 0 && progress < 10) {
            resourceId = R.drawable.achievements_pocal_0;
        } else if (progress >= 10 && progress < 20) {
            resourceId = R.drawable.achievements_pocal_10;
        } else if (progress >= 20 && progress < 30) {
            resourceId = R.drawable.achievements_pocal_20;
        } else if (progress >= 30 && progress < 40) {
            resourceId = R.drawable.achievements_pocal_30;
        } else if (progress >= 40 && progress < 50) {
            resourceId = R.drawable.achievements_pocal_40;
        } else if (progress >= 50 && progress < 60) {
            resourceId = R.drawable.achievements_pocal_50;
        } else if (progress >= 60 && progress < 70) {
            resourceId = R.drawable.achievements_pocal_60;
        } else if (progress >= 70 && progress < 80) {
            resourceId = R.drawable.achievements_pocal_70;
        } else if (progress >= 80 && progress < 90) {
            resourceId = R.drawable.achievements_pocal_80;
        } else if (progress >= 90 && progress < 100) {
            resourceId = R.drawable.achievements_pocal_90;
        } else {
            resourceId = R.drawable.achievements_pocal_100;
        }

        return ResourcesCompat.getDrawable(context.getResources(), resourceId, null);
    }

    /**
     * The title buckets are uneven: ten points each below 20, then twenty points each up to 99.
     * Example: 45 maps to achievement_level_sporty and 85 to achievement_level_athlete. 100,
     * anything higher and any negative value fall through to achievement_level_champion.
     */
    public static @StringRes int getTitleForProgress(int progress) {
        if (progress >= 0 && progress < 10) {
            return R.string.achievement_level_novice;
        } else if (progress >= 10 && progress < 20) {
            return R.string.achievement_level_active;
        } else if (progress >= 20 && progress < 40) {
            return R.string.achievement_level_healthy;
        } else if (progress >= 40 && progress < 60) {
            return R.string.achievement_level_sporty;
        } else if (progress >= 60 && progress < 80) {
            return R.string.achievement_level_enthusiast;
        } else if (progress >= 80 && progress < 100) {
            return R.string.achievement_level_athlete;
        } else {
            return R.string.achievement_level_champion;
        }
    }

    /**
     * Returns 0 when calculated value is out of valid range
     *
     * @param progress int, value from 0 to 100 inclusive
     * @return calculated trophy label margin from trophy label design
     */
    public static float getTrophyLabelMargin(int progress) {
        // Below 30 the label gets no margin. The ranges are half-open, so 70 already takes the 20
        // branch.
        if (progress >= 30 && progress < 70) {
            return 25;
        } else if (progress >= 70 && progress < 80) {
            return 20;
        } else if (progress >= 80 && progress < 90) {
            return 1;
        } else if (progress >= 90 && progress < 100) {
            return 15;
        } else if (progress == 100) {
            return 39;
        } else {
            return 0;
        }
    }

    /**
     * This variant returns a side-specific margin: the left value when left is true, otherwise the
     * right one. The side only matters from 80 upward, since 30 to 79 return 1 either way.
     * Example: 95 gives 8 on the left and 21 on the right.
     */
    public static float getTrophyLabelMargin(int progress, boolean left) {
        if (progress >= 30 && progress < 70) {
            return 1;
        } else if (progress >= 70 && progress < 80) {
            return 1;
        } else if (progress >= 80 && progress < 90) {
            return left ? 0 : 1.5f;
        } else if (progress >= 90 && progress < 100) {
            return left ? 8 : 21;
        } else if (progress == 100) {
            return left ? 16 : 58;
        } else {
            return 0;
        }
    }

}
