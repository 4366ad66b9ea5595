package com.zenveria.seven.model.data.simpletypes;

public enum WorkoutIconType {
    ICON_SMALL,
    ICON_MEDIUM,
    ICON_LARGE,
    ICON_LIST,
    ICON_WHITE,
    BUTTON_SMALL;

    /**
     * Builds a drawable resource name from the workout's icon suffix. For example, ICON_LIST with
     * "freestyle" gives "icon_workout_list_freestyle". The medium and large icons share one
     * drawable. A null suffix gives null.
     */
    public String getResourceName(String iconSuffixName) {

        if (iconSuffixName == null) {
            return null;
        }

        switch (this) {
            case ICON_SMALL:
                return "icon_workout_small_" + iconSuffixName;
            case ICON_MEDIUM:
            case ICON_LARGE:
                return "icon_workout_" + iconSuffixName;
            case ICON_LIST:
                return "icon_workout_list_" + iconSuffixName;
            case ICON_WHITE:
                return "icon_workout_white_" + iconSuffixName;
            case BUTTON_SMALL:
                return "btn_workout_" + iconSuffixName;
        }

        return null;
    }
}
