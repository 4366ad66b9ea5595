/*
 * Builds a plan's weekly list of workouts from typed-array resources and looks each scheduled day
 * up in the Realm workout store. Both methods resolve the schedule array for the plan type, level
 * and category and make sure the current plan has a stored start date. They then read one nested
 * array per day, whose first integer is a workout local id. For category 1 they also place the
 * plan's default workout: getAllWorkoutsForPlanID moves it onto the plan's start weekday, and
 * getUpcomingWorkoutsForPlanID puts it first after filtering days by a caller map.
 */
package com.zenveria.seven.legacy.core.resources.manager;

import android.content.Context;
import android.content.res.TypedArray;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.legacy.model.plans.WeekDay;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import unnamed.PlanScheduleResources;

/*
* Based on the given plan category, builds the workout schedule from resources and returns it as a list of workouts.
* */

public class PlanScheduleCategoryManager {

    /*
    * Returns the workouts of the plan schedule, starting from the user's plan start date.
    * For plan category 1 the default workout of the plan is placed on the start day of the plan.
    * */

    public static RealmList<RealmWorkout> getAllWorkoutsForPlanID(Realm realm, Context context, ROPlanType planType, ROFitnessLevel planLevel, int planCategoryID) {
        // A 0 id means no schedule exists for this combination, and the method returns null, not
        // an empty list.
        int scheduleID = PlanScheduleResources.getScheduleArrayResId(context, planType, planLevel, planCategoryID);
        if (scheduleID == 0) return null;

        CurrentPlanManager planManager = new CurrentPlanManager(realm);
        // Start dates are stored in seconds; if none is set, the install time divided by 1000 is
        // saved so later calls reuse the same start.
        Long routineStartDate = planManager.getCurrentPlan().getPlanStartDate();
        if (routineStartDate == null) {
            routineStartDate = CommonUtils.getInstalledAtTimestamp(context) / 1000;
            planManager.updatePlanStartDate(routineStartDate);
        }

        Calendar startOfCurrentRoutineCal = Calendar.getInstance();
        startOfCurrentRoutineCal.setTimeInMillis(routineStartDate * 1000);

        boolean scheduleAlreadyCalculated = planCategoryID != 1;

        if (!scheduleAlreadyCalculated) {
            // check whether the current week started after the routine start
            Calendar now = Calendar.getInstance(Locale.getDefault());
            now.setTime(new Date(System.currentTimeMillis()));
            // Midnight today is moved back to the locale's first weekday; if that is after the
            // plan start, the plan began before this week. E.g. with Sunday-first weeks, a start
            // last Thursday gives true and a start this Monday gives false.
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);

            now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek());
            scheduleAlreadyCalculated = now.after(startOfCurrentRoutineCal);
        }

        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
        RealmList<RealmWorkout> workouts = new RealmList<>();
        TypedArray scheduleArray = context.getResources().obtainTypedArray(scheduleID);
        for (int j = 0; j < scheduleArray.length(); j++) {
            // getting all the days from each week
            int dayOfWeekScheduleID = scheduleArray.getResourceId(j, -1);
            TypedArray weekScheduleArray = context.getResources().obtainTypedArray(dayOfWeekScheduleID);

            RealmWorkout workout = workoutManager.getWorkoutByLocalId(weekScheduleArray.getInt(0, -1));
            if (workout != null) workouts.add(workout);
            weekScheduleArray.recycle();
        }
        scheduleArray.recycle();
        if (planCategoryID == 1) {
            // This is the weekday of the plan start, not of today.
            WeekDay today = WeekDay.fromCalendarInt(startOfCurrentRoutineCal.get(Calendar.DAY_OF_WEEK));

            if(workouts.isEmpty()) {
                workouts.add(workoutManager.getDefaultWorkoutBasedOnPlan(planType, planLevel));
                return workouts;
            }
            // When the list already opens with the default and the plan started this week, the
            // first entry and the start-day entry swap, so a start-day index of 3 moves entry 3 to
            // 0 and the default to 3; an older plan keeps its order. Otherwise the start-day entry
            // is overwritten with the default.
            if(workouts.get(0).getLocalId() == workoutManager.getDefaultWorkoutBasedOnPlan(planType, planLevel).getLocalId()) {
                if (!scheduleAlreadyCalculated) {
                    workouts.set(0, workouts.get(today.toZeroStartingIndex()));
                    workouts.set(today.toZeroStartingIndex(), workoutManager.getDefaultWorkoutBasedOnPlan(planType, planLevel));
                }
            } else {
                workouts.set(today.toZeroStartingIndex(), workoutManager.getDefaultWorkoutBasedOnPlan(planType, planLevel));
            }
            return workouts;
        }
        return workouts;
    }

    /**
     * Returns null when no schedule exists; keeps only days whose value in days is true, with
     * missing keys counting as false and keys compared as Calendar day-of-week values.
     */
    public static RealmList<RealmWorkout> getUpcomingWorkoutsForPlanID(Realm realm, Context context, ROPlanType planType, ROFitnessLevel planLevel, Map<Integer, Boolean> days, int planCategoryID) {
        int scheduleID = PlanScheduleResources.getScheduleArrayResId(context, planType, planLevel, planCategoryID);
        if (scheduleID == 0) return null;

        CurrentPlanManager planManager = new CurrentPlanManager(realm);
        Long routineStartDate = planManager.getCurrentPlan().getPlanStartDate();
        if (routineStartDate == null) {
            routineStartDate = CommonUtils.getInstalledAtTimestamp(context) / 1000;
            planManager.updatePlanStartDate(routineStartDate);
        }

        Calendar startOfCurrentRoutineCal = Calendar.getInstance();
        startOfCurrentRoutineCal.setTimeInMillis(routineStartDate * 1000);
        int dayOfWeekForRoutine = startOfCurrentRoutineCal.get(Calendar.DAY_OF_WEEK);

        boolean scheduleAlreadyCalculated = planCategoryID != 1;

        if (!scheduleAlreadyCalculated) {
            // check whether the current week started after the routine start
            Calendar now = Calendar.getInstance(Locale.getDefault());
            now.setTime(new Date(System.currentTimeMillis()));
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);

            // Here the week always starts on Monday, whatever the locale.
            now.setFirstDayOfWeek(Calendar.MONDAY);
            now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            scheduleAlreadyCalculated = now.after(startOfCurrentRoutineCal);
        }

        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
        RealmList<RealmWorkout> workouts = new RealmList<>();
        TypedArray scheduleArray = context.getResources().obtainTypedArray(scheduleID);
        for (int j = 0; j < scheduleArray.length(); j++) {
            // getting all the days from each week
            int dayOfWeek = DateTimeUtils.getDayFromDayIndex(j);
            if (dayOfWeekForRoutine == dayOfWeek) scheduleAlreadyCalculated = true;

            Boolean isNotificationNeeded = days.get(dayOfWeek);
            if (isNotificationNeeded != null && isNotificationNeeded && scheduleAlreadyCalculated) {
                int dayOfWeekScheduleID = scheduleArray.getResourceId(j, -1);
                TypedArray weekScheduleArray = context.getResources().obtainTypedArray(dayOfWeekScheduleID);

                RealmWorkout workout = workoutManager.getWorkoutByLocalId(weekScheduleArray.getInt(0, -1));
                if (workout != null) workouts.add(workout);
                weekScheduleArray.recycle();
            }
        }
        scheduleArray.recycle();
        if(planCategoryID == 1) {
            if(workouts.isEmpty()) {
                workouts.add(workoutManager.getDefaultWorkoutBasedOnPlan(planType, planLevel));
                return workouts;
            }
            // The first kept workout is overwritten by the default, not shifted.
            workouts.set(0, workoutManager.getDefaultWorkoutBasedOnPlan(planType, planLevel));
        }
        return workouts;
    }
}
