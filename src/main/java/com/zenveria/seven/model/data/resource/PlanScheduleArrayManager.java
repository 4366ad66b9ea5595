/*
 * Maps a plan type, fitness level and week number to the resource id of that week's schedule
 * array. It builds the array's name and looks it up as an array in the app package, returning 0
 * when no id is found.
 */
package com.zenveria.seven.model.data.resource;

import android.content.Context;

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.legacy.util.ErrorHandler;

class PlanScheduleArrayManager {
    public static int getScheduleArrayIdForPlanId(Context context, ROPlanType planType, ROFitnessLevel fitnessLevel, int weekNumber) {
        try {
            String scheduleArrayId = "";

            String fitnessLevelString = "";

            String getFit = "weekly_plan_get_fit";
            String getStrong = "weekly_plan_get_strong";
            String loseWeight = "weekly_plan_lose_weight";

            switch (planType) {
                case GetFit:
                    scheduleArrayId = getFit;
                    break;
                case GetStrong:
                    scheduleArrayId = getStrong;
                    break;
                case LoseWeight:
                    scheduleArrayId = loseWeight;
                    break;
                // An unmatched plan type leaves the prefix empty, and an unmatched level adds no
                // suffix; the lookup then uses the shortened name.
                default:
                    break;
            }

            if (fitnessLevel == ROFitnessLevel.LEVEL_BEGINNER) {
                fitnessLevelString = "_beginner";
            } else if (fitnessLevel == ROFitnessLevel.LEVEL_INTERMEDIATE) {
                fitnessLevelString = "_intermediate";
            } else if (fitnessLevel == ROFitnessLevel.LEVEL_ADVANCED) {
                fitnessLevelString = "_advanced";
            }

            // schedules repeat every 15 weeks
            int weekTitleInt = (weekNumber-1)%15 + 1;

            String weekTitle = "_" + String.valueOf(weekTitleInt);
            scheduleArrayId = scheduleArrayId + fitnessLevelString + weekTitle;
    
            return context.getResources().getIdentifier(scheduleArrayId, "array", context.getPackageName());

        } catch (Exception e) {
            ErrorHandler.logError(e, PlanScheduleArrayManager.class.getSimpleName(), true);
            return 0;
        }
    }

}
