/*
 * Turns a week's schedule resource into the list of stored workouts for that week. Both methods
 * resolve the schedule array through PlanScheduleArrayManager and read each day's nested array for
 * a workout local id at index 0. They fetch the matching workout through WorkoutManager and, in
 * week 1, force the default workout into the list. getAllWorkoutsForPlanID keeps every day, while
 * getUpcomingWorkoutsForPlanID also filters by the user's enabled days and by the install day.
 */
package com.zenveria.seven.model.data.resource;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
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

public class PlanScheduleCategoryManager {

    @Nullable
    public static RealmList<RealmWorkout> getAllWorkoutsForPlanID(Realm realm, Context context, ROPlanType planType,
                                                             ROFitnessLevel fitnessLevel, int weekNumber) {
        // A result of 0 means no schedule array exists for this plan, level and week, and the
        // caller then gets null instead of an empty list.
        int scheduleArrayId = PlanScheduleArrayManager.getScheduleArrayIdForPlanId(
                context, planType, fitnessLevel, weekNumber);
        if (scheduleArrayId == 0) {
            return null;
        }

        Calendar installedCalendar = Calendar.getInstance();
        installedCalendar.setTime(new Date(CommonUtils.getInstalledAtTimestamp(context)));
        int installedDayOfWeek = installedCalendar.get(Calendar.DAY_OF_WEEK);
        boolean isNewUserOnFullPlan = weekNumber == 1 ? false : true;
        if(!isNewUserOnFullPlan) {
            Calendar today = Calendar.getInstance(Locale.getDefault());
            today.setTime(new Date(System.currentTimeMillis()));
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
            if(today.after(installedCalendar)) {
                isNewUserOnFullPlan = true;//installed before the first day of this week
            }
        }
        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
        RealmWorkout workout;

        RealmList<RealmWorkout> scheduledWorkouts = new RealmList<>();

        TypedArray weeklySchedule = context.getResources().obtainTypedArray(scheduleArrayId);

        // Day entries whose workout id is not stored are skipped, so the list can be shorter than
        // the schedule, and positions then no longer match weekdays.
        for (int dowIndex = 0; dowIndex < weeklySchedule.length(); dowIndex++) {
            int exerciseId;
            TypedArray weeklyWorkoutSchedule = context.getResources().obtainTypedArray(weeklySchedule.getResourceId(dowIndex, -1));
            exerciseId = weeklyWorkoutSchedule.getInt(0, -1);//Workout dbId

            workout = workoutManager.getWorkoutByLocalId(exerciseId);
            if (workout != null) {
                if (isNewUserOnFullPlan || true) {
                    scheduledWorkouts.add(workout);
                }
            }
            weeklyWorkoutSchedule.recycle();
        }

        weeklySchedule.recycle();

        // In week 1 the default workout goes to the install day's position, or becomes the only
        // entry when nothing was scheduled. The install day's zero-based index must be below the
        // list size for the set calls to succeed.
        if(weekNumber == 1) {
            Calendar installedAt = Calendar.getInstance();
            installedAt.setTime(new Date(CommonUtils.getInstalledAtTimestamp(context)));
            WeekDay weekDay = WeekDay.fromCalendarInt(installedAt.get(Calendar.DAY_OF_WEEK));
            //First week: the default workout goes on the install day
            if(scheduledWorkouts.isEmpty()) {
                scheduledWorkouts.add(workoutManager.getDefaultWorkout());
            } else {
                // When the default already sits first, the two are swapped. For example, with
                // install day index 3, workout 3 moves to the front and the default goes to index
                // 3, so the original default is not also left at the front.
                if(scheduledWorkouts.get(0).isDefault()) {
                    //Default workout is currently first
                    //Move the install day's workout to the front, and replace it with the default workout
                    scheduledWorkouts.set(0, scheduledWorkouts.get(weekDay.toZeroStartingIndex()));
                    scheduledWorkouts.set(weekDay.toZeroStartingIndex(), workoutManager.getDefaultWorkout());
                } else {
                    scheduledWorkouts.set(weekDay.toZeroStartingIndex(), workoutManager.getDefaultWorkout());
                }
            }
        }

        return scheduledWorkouts;
    }

    /**
     * Builds the workouts still to come this week. A day contributes only when daysMap maps its
     * day to true, with a missing key treated as disabled, and when dayOfWeekCondition holds.
     */
    @Nullable
    public static RealmList<RealmWorkout> getUpcomingWorkoutsForPlanID(Realm realm, Context context, ROPlanType planType, ROFitnessLevel fitnessLevel, Map<Integer, Boolean> daysMap, int weekNumber) {
        int scheduleArrayId = PlanScheduleArrayManager.getScheduleArrayIdForPlanId(
                context, planType, fitnessLevel, weekNumber);
        if (scheduleArrayId == 0) {
            return null;
        }

        Calendar installedCalendar = Calendar.getInstance();
        installedCalendar.setTime(new Date(CommonUtils.getInstalledAtTimestamp(context)));
        int dayOfWeek = installedCalendar.get(Calendar.DAY_OF_WEEK);
        // The condition starts true after week 1. In week 1 it starts true only when Monday 00:00
        // of the current week is later than the install time, meaning the install happened in an
        // earlier week.
        boolean dayOfWeekCondition = weekNumber != 1;
        if(!dayOfWeekCondition) {
            Calendar today = Calendar.getInstance(Locale.getDefault());
            today.setTime(new Date(System.currentTimeMillis()));
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            today.setFirstDayOfWeek(Calendar.MONDAY);
            today.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            if(today.after(installedCalendar)) {
                dayOfWeekCondition = true;//installed before Monday of this week
            }
        }
        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);

        RealmList<RealmWorkout> scheduledWorkouts = new RealmList<>();

        TypedArray weeklySchedule = context.getResources().obtainTypedArray(scheduleArrayId);
        for (int dowIndex = 0; dowIndex < weeklySchedule.length(); dowIndex++) {
            int scheduledDay = DateTimeUtils.getDayFromDayIndex(dowIndex);
            // Once the loop reaches the install weekday, the condition stays true. So in the
            // install week, only the install day and the days after it in schedule order are
            // included.
            if (dayOfWeek == scheduledDay) {//From the install day on, workouts are included
                dayOfWeekCondition = true;
            }

            Boolean dayEnabled = daysMap.get(scheduledDay);//< User selected days

            if(dayEnabled != null) {
                if(dayEnabled) {
                    if(dayOfWeekCondition) {
                        TypedArray weeklyWorkoutSchedule = context.getResources().obtainTypedArray(weeklySchedule.getResourceId(dowIndex, -1));
                        int exerciseId = weeklyWorkoutSchedule.getInt(0, -1);//Workout dbId
                        RealmWorkout workout = workoutManager.getWorkoutByLocalId(exerciseId);
                        if (workout != null) {
                            scheduledWorkouts.add(workout);
                        }
                        weeklyWorkoutSchedule.recycle();
                    }
                }
            }
        }
        weeklySchedule.recycle();

        // In week 1 the first returned workout is replaced by the default, or the default is added
        // to an empty list, so week 1 starts with the default workout.
        if(weekNumber == 1) {
            if(scheduledWorkouts.isEmpty()) {
                scheduledWorkouts.add(workoutManager.getDefaultWorkout());
            } else {
                scheduledWorkouts.set(0, workoutManager.getDefaultWorkout());//Replace the first workout with the default one
            }
        }

        return scheduledWorkouts;
    }


}
