/*
 * Builds drawable resource names for a workout plan, with one naming pattern per icon variant.
 */
package com.zenveria.seven.model.data.simpletypes;

public enum PlanIconType {
    ONBOARDING,
    ONBOARDING_BADGE,
    ONBOARDING_OLD,
    ICON_NORMAL,
    ICON_LARGE,
    ICON_WHITE,
    ICON_SMALL;

    public String getResourceName(String planName) {

        // A null plan name yields null for every variant, so callers must handle a missing name.
        if (planName == null) {
            return null;
        }

        switch (this) {
            case ONBOARDING:
                return "onboarding_btn_plan_" + planName;
            case ONBOARDING_BADGE:
                return "onboarding_btn_plan_" + planName + "_badge";
            case ONBOARDING_OLD:
                return "onboarding_btn_plan_" + planName + "_old";
            case ICON_NORMAL:
                return "workout_plan_" + planName;
            case ICON_LARGE:
                // For a plan named "abs" this gives "workout_plan_abs_detail".
                return "workout_plan_" + planName + "_detail";
            case ICON_WHITE:
                return "onboarding_btn_" + planName + "_old";
            case ICON_SMALL:
                return "icon_plan_" + planName;
        }

        // No constant reaches this line; the compiler still needs a return after the switch.
        return null;
    }
}
