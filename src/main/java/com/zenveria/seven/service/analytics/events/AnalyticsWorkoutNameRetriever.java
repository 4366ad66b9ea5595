/*
 * Maps a workout to the name identifier that analytics events report. Every custom workout
 * collapses to one constant, and other workouts report their name resource name. When no workout
 * object is at hand, the overloads look it up by backend ID in Realm, or fall back to the custom
 * constants.
 */
package com.zenveria.seven.service.analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.simpletypes.STWorkout;

import io.realm.Realm;

public class AnalyticsWorkoutNameRetriever {

    public static final String WORKOUT_NAME_DAILY = "workout_daily";
    public static final String WORKOUT_NAME_CUSTOM = "workout_custom";
    public static final String WORKOUT_NAME_CUSTOM_OTHER = "workout_custom_other";

    public static String getNameIdentifier(@Nullable RealmWorkout workout) {
        return getNameIdentifier(workout, null);
    }

    public static String getNameIdentifier(@Nullable RealmWorkout workout, @Nullable Long workoutID) {
        if (workout != null) {
            return workout.isCustom() ? WORKOUT_NAME_CUSTOM : workout.getNameResName();
        }

        // With no workout, a non-null ID gives workout_custom_other and a null ID gives
        // workout_custom.
        return workoutID != null ? WORKOUT_NAME_CUSTOM_OTHER : WORKOUT_NAME_CUSTOM;
    }

    public static String getNameIdentifier(STWorkout workout) {
        return workout.isCustom() ? WORKOUT_NAME_CUSTOM : workout.getNameResName();
    }

    public static String getNameIdentifier(Realm realm, @Nullable Integer workoutID) {
        return getNameIdentifier(realm, workoutID, null);
    }

    public static String getNameIdentifier(Realm realm, @Nullable Integer workoutID, @Nullable Long workoutSessionID) {
        // A null workout ID skips the database lookup. If the lookup returns null, the result
        // falls to the no-workout branch, chosen by the session ID.
        final RealmWorkout workout = workoutID != null ? WorkoutManager.newInstance(realm).getWorkoutByBackendId(workoutID) : null;
        return getNameIdentifier(workout, workoutSessionID);
    }

    /**
     * Unlike the other overloads, this reports the resource name even for a custom workout.
     */
    public static String getNameIdentifierRegular(@NonNull RealmWorkout workout) {
        return workout.getNameResName();
    }

}
