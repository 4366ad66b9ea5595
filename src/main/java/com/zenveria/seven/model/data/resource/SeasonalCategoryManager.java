/*
 * Builds workout lists for two screens from the workout database through WorkoutManager: the
 * seasonal category and a week of daily workouts. The seasonal path takes the first category in
 * WorkoutCategoryManager's workout categories flagged seasonal, loads its workouts, optionally
 * keeps only unlocked ones, and wraps them under the special category's title. The weekly path
 * reads a TypedArray with one entry per weekday, each pointing at a nested array whose first
 * integer is a workout's local id, and looks that id up in the given Realm. Each nested TypedArray
 * is recycled after its one value is read; weekArrays stays the caller's to recycle.
 */
package com.zenveria.seven.model.data.resource;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.util.CommonUtils;

import io.realm.Realm;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SeasonalCategoryManager {

    /**
     * The seasonal category as the user finds it: the seasonal workouts the database holds that
     * are open to the user, under the seasonal category's title; null when none is open.
     */
    public static SeasonalCategory getSeasonalCategory(Resources resources) {
        WorkoutManager wm = WorkoutManager.newInstance();
        List<RealmWorkout> open = new ArrayList<>();
        for (RealmWorkout w : getSeasonalWorkouts(wm, resources)) {
            if (wm.isWorkoutUnlocked(w)) open.add(w);
        }
        return open.isEmpty() ? null : newSeasonalCategory(resources, open);
    }

    /**
     * Every seasonal workout the database holds, open or not; null when it holds none.
     */
    public static SeasonalCategory getAllSeasonals(Resources resources) {
        List<RealmWorkout> all = getSeasonalWorkouts(WorkoutManager.newInstance(), resources);
        return all.isEmpty() ? null : newSeasonalCategory(resources, all);
    }

    private static List<RealmWorkout> getSeasonalWorkouts(WorkoutManager wm, Resources resources) {
        for (WorkoutCategory category : WorkoutCategoryManager.Companion.getCATEGORIES_WORKOUTS()) {
            // Only the first seasonal category is used; with none, the empty list makes both
            // public methods return null.
            if (category.isSeasonal()) return wm.getAllWorkoutsForCategoryDetails(category.getId(), resources);
        }
        return new ArrayList<>();
    }

    private static SeasonalCategory newSeasonalCategory(Resources resources, List<RealmWorkout> workouts) {
        // The title comes from the special category's string resource, not from the seasonal
        // category found above.
        SeasonalCategory seasonal = new SeasonalCategory(resources.getString(WorkoutCategoryManager.Companion.getCATEGORY_SPECIAL().getTitle()));
        seasonal.bulkAddWorkouts(workouts);
        return seasonal;
    }

    private static List<WeeklyWorkout> getSingleWeeklyWorkout(Realm realm, Resources resources, TypedArray weekArrays) {
        List<WeeklyWorkout> output = new ArrayList<>();
        WorkoutManager wm = WorkoutManager.newInstance(realm);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Example: on a Wednesday DAY_OF_WEEK is 4, giving (4 + 6) % 7 = 3.
        int currentWeekDay = (calendar.get(Calendar.DAY_OF_WEEK) + 6) % 7; // because Calendar.DAY_OF_WEEK = 1 = Sunday. We need to translate to M=0,Tu=1,...S=6


        TypedArray day = resources.obtainTypedArray(weekArrays.getResourceId(currentWeekDay, -1));
        // The first element of the day's array is the workout's local id; -1 comes back when it is
        // absent, and that value is still passed to the lookup.
        int workoutId = day.getInt(0, -1);
        day.recycle();

        RealmWorkout w = wm.getWorkoutByLocalId(workoutId);
        // Built with the workout-only constructor, so the day label is null and shouldShow stays
        // false.
        output.add(new WeeklyWorkout(w));

        return output;
    }

    public static List<WeeklyWorkout> getWeeklyWorkout(Realm realm, Resources resources, TypedArray weekArrays, boolean singleWorkout, boolean fromToday) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Holds the locale's first day of week as a Calendar constant, such as 1 for Sunday or 2
        // for Monday; only the multi-day path reads it.
        int currentDayOfWeek = calendar.getFirstDayOfWeek();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek()); //first day of week

        if (singleWorkout) {
            return getSingleWeeklyWorkout(realm, resources, weekArrays);
        } else {
            return getWeeklyWorkouts(realm, resources, weekArrays, currentDayOfWeek, fromToday);
        }
    }

    private static List<WeeklyWorkout> getWeeklyWorkouts(Realm realm, Resources resources, TypedArray weekArrays, int currentDayOfWeek, boolean fromToday) {

        String weekdays[] = new DateFormatSymbols(CommonUtils.getTranslatableLocale()).getWeekdays();

        List<WeeklyWorkout> output = new ArrayList<>();

        WorkoutManager wm = WorkoutManager.newInstance(realm);
        for (int i = 0; i < 7; i++) {

            int weekDay;
            if(fromToday) {
                weekDay = i;
            } else {
                // Turns the running Calendar constant into a 0-based index with Sunday as 0:
                // starting from Monday (2) the loop yields 1, 2, ..., 6, then 8 - 1 = 7 and 7 % 7
                // = 0 wraps to Sunday. With fromToday the index is simply 0 to 6.
                weekDay = (currentDayOfWeek - 1) % 7;
            }

            // DateFormatSymbols weekday names are indexed by Calendar constants with Sunday at 1,
            // so index + 1 picks the name for the Sunday-based index.
            WeeklyWorkout weeklyWorkout = new WeeklyWorkout(CommonUtils.capitalizeFirstLetter(weekdays[weekDay + 1]));
            weeklyWorkout.setShouldShow(true);

            TypedArray day = resources.obtainTypedArray(weekArrays.getResourceId(weekDay, -1));
            int workoutId = day.getInt(0, -1);
            day.recycle();

            RealmWorkout w = wm.getWorkoutByLocalId(workoutId);
            weeklyWorkout.setWorkout(w);

            output.add(weeklyWorkout);
            currentDayOfWeek++;
        }

        return output;
    }
}
