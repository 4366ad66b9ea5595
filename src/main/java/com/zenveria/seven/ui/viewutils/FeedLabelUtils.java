package com.zenveria.seven.ui.viewutils;

import android.content.Context;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.util.UnitLocale;

public class FeedLabelUtils {

    /**
     * returns formatted label string containing duration and/or distance or calories
     * @param activitySecs duration in seconds
     * @param activityDistance distance, shown instead of calories when positive
     * @param calories calories
     * @return formatted label, empty when there is nothing to show
     */
    public static String getTimeDistanceCaloriesLabel(Context context, int activitySecs, long activityDistance, int calories) {
        String label = "";

        if (activityDistance > 0 || calories > 0) {
            // label is still empty here, so this yields just the separator.
            label += label + " \u2022 ";

            if (activityDistance > 0) {
                label += UnitLocale.showDistanceInLocalUnits(context, activityDistance);
            } else {
                label += calories + " " + context.getString(R.string.unit_short_calories);
            }
        }

        if (activitySecs > 0) {
            // Duration is prepended, for example "<duration> • 120 cal". With zero seconds but
            // positive calories, the label starts with the separator.
            label = String.format("%s%s", DateTimeUtils.getTimeForDuration(context, activitySecs), label);
        }

        return label;
    }

    /**
     * method returns formatted calories string
     * @param calories calories
     * @return calories string in format 0 cal, empty when calories is not positive
     */
    public static String getCaloriesLabel(Context context, int calories) {
        // Zero or negative calories give an empty string, never "0 cal".
        String caloriesLabel = "";

        if (calories > 0) {
            caloriesLabel = calories + " " + context.getString(R.string.unit_short_calories);
        }

        return caloriesLabel;
    }

}
