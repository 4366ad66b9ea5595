/*
 * Maps each kind of plan artwork to a resource-name prefix and appends a plan's suffix, so STPlan
 * can look up drawables by name; e.g. PLAN_SELECTION with suffix "beginner" gives
 * "workout_plan_beginner".
 */
package com.zenveria.seven.model.data.simpletypes;

public enum PlanResourceType {

    ONBOARDING_7,
    PLAN_SELECTION,
    DETAIL_BACKGROUND_COVER,
    COLOR_PROGRESS_PASSIVE,
    JOURNEY_LEVEL_UP_ICON,
    JOURNEY_LEVEL_UP_BACKGROUND;

    public String getResourceName(String suffixString) {
        // A missing suffix gives null rather than a name such as "workout_plan_null".
        if (suffixString == null) return null;

        switch (this) {
            case ONBOARDING_7:
                return "onboarding_btn_plan_" + suffixString;
            case PLAN_SELECTION:
                return "workout_plan_" + suffixString;
            case DETAIL_BACKGROUND_COVER:
                return "plan_background_cover_" + suffixString;
            case COLOR_PROGRESS_PASSIVE:
                return "plan_color_passive_" + suffixString;
            case JOURNEY_LEVEL_UP_ICON:
                return "journey_planlevelup_" + suffixString;
            case JOURNEY_LEVEL_UP_BACKGROUND:
                return "journey_planlevelup_bg_" + suffixString;
        }

        return null;
    }
}
