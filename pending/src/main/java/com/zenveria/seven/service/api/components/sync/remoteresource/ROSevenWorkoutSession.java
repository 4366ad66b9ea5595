/*
 * Describes one workout done in the app, with its timings, heart boost counts and per-exercise
 * sessions, ready for sync. Durations, circuits and heart boost counts are primitive ints and so
 * always present. Heart rate, calories, workout id and the session id are nullable and read back
 * as -1 when absent. The plan, device family and device OS enums are stored as code strings at
 * construction.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource;

import com.zenveria.seven.service.api.components.sync.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.datatypes.ExerciseSession;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceFamily;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceOs;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Plan;

import java.util.List;

public class ROSevenWorkoutSession extends RemoteResourceObject {

    /**
     * Boxed so it may be null; getRemoteId turns null into -1.
     */
    private Long id;
    private int circuits;
    private int active_duration;
    private int rest_duration;
    private int total_duration;
    private int heart_boost_achieved;
    private int heart_boost_available;
    private Integer heart_rate_average;
    private Integer active_calories;
    /**
     * Kept as the very list passed in, without a copy, so later changes the caller makes to that
     * list show through getExerciseSessions.
     */
    private List<ExerciseSession> exercise_sessions;
    private String workout_name;
    private String plan;
    private Integer workout_id;
    /**
     * Stored as passed, so getStartedAt may return null.
     */
    private DateTime started_at;
    private String device_family;
    private String device_os;
    private boolean is_random_workout;

    public ROSevenWorkoutSession(final Long id,
                                 final int circuits,
                                 final int active_duration,
                                 final int rest_duration,
                                 final int total_duration,
                                 final int heart_boost_achieved,
                                 final int heart_boost_available,
                                 final Integer heart_rate_average,
                                 final Integer active_calories,
                                 final List<ExerciseSession> exercise_sessions,
                                 final String workout_name,
                                 final Plan plan,
                                 final Integer workout_id,
                                 final DateTime started_at,
                                 final DeviceFamily device_family,
                                 final DeviceOs device_os,
                                 final boolean is_random_workout) {
        this.id = id;
        this.circuits = circuits;
        this.active_duration = active_duration;
        this.rest_duration = rest_duration;
        this.total_duration = total_duration;
        this.heart_boost_achieved = heart_boost_achieved;
        this.heart_boost_available = heart_boost_available;
        this.heart_rate_average = heart_rate_average;
        this.active_calories = active_calories;
        this.exercise_sessions = exercise_sessions;
        this.workout_name = workout_name;
        // Each enum is turned into its code only when present; a null plan, family or OS stays
        // null and the matching getter returns null.
        this.plan = (plan == null ? null : plan.getCode());
        this.workout_id = workout_id;
        this.started_at = started_at;
        this.device_family = (device_family != null ? device_family.getCode() : null);
        this.device_os = (device_os != null ? device_os.getCode() : null);
        this.is_random_workout = is_random_workout;
    }

    /**
     * -1 stands for no calorie value, as in getHeartRateAverage and getWorkoutId.
     */
    public int getActiveCalories() {
        return (active_calories == null ? -1 : active_calories);
    }

    public int getActiveDuration() {
        return active_duration;
    }

    public int getCircuits() {
        return circuits;
    }

    public String getDeviceFamily() {
        return device_family;
    }

    public String getDeviceOs() {
        return device_os;
    }

    /**
     * May be null if the constructor received null; no empty-list default is applied.
     */
    public List<ExerciseSession> getExerciseSessions() {
        return exercise_sessions;
    }

    public int getHeartBoostAchieved() {
        return heart_boost_achieved;
    }

    public int getHeartBoostAvailable() {
        return heart_boost_available;
    }

    /**
     * Returns -1 for a missing average; unlike the primitive fields, this one can be absent.
     */
    public int getHeartRateAverage() {
        return (heart_rate_average == null ? -1 : heart_rate_average);
    }

    public String getPlan() {
        return plan;
    }

    @Override
    public long getRemoteId() {
        return (id == null ? -1 : id);
    }

    public int getRestDuration() {
        return rest_duration;
    }

    public DateTime getStartedAt() {
        return started_at;
    }

    /**
     * Taken as given; the constructor does not derive it from the active and rest durations.
     */
    public int getTotalDuration() {
        return total_duration;
    }

    /**
     * A null workout id reads as -1, so a caller cannot tell an explicit -1 from an absent id.
     */
    public int getWorkoutId() {
        return (workout_id == null ? -1 : workout_id);
    }

    public String getWorkoutName() {
        return workout_name;
    }

    public boolean isRandomWorkout() {
        return is_random_workout;
    }
}
