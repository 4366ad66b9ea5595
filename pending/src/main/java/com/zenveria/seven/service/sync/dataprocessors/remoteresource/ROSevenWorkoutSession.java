/*
 * Holds one completed workout session as plain values. The constructor stores counts and durations
 * directly, converts the plan, device family and device OS enums to code strings, and keeps the
 * list of exercise sessions as passed. Primitive int fields can never be null, and their getters
 * return them unchanged. The boxed fields and the id report -1 when null. There are no setters, so
 * every value comes from the constructor.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource;

import com.zenveria.seven.service.sync.backend.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.datatypes.ExerciseSession;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceFamily;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceOs;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Plan;

import java.util.List;

public class ROSevenWorkoutSession extends RemoteResourceObject {

    private Long id;
    /**
     * The fields from circuits through heart_boost_available are primitives, so they have no null
     * state and no -1 fallback, unlike the boxed fields below them.
     */
    private int circuits;
    private int active_duration;
    private int rest_duration;
    private int total_duration;
    private int heart_boost_achieved;
    private int heart_boost_available;
    private Integer heart_rate_average;
    private Integer active_calories;
    private List<ExerciseSession> exercise_sessions;
    private String workout_name;
    private String plan;
    private Integer workout_id;
    private DateTime started_at;
    private String device_family;
    private String device_os;
    private boolean is_random_workout;

    public ROSevenWorkoutSession(Long id,
                                 int circuits,
                                 int active_duration,
                                 int rest_duration,
                                 int total_duration,
                                 int heart_boost_achieved,
                                 int heart_boost_available,
                                 Integer heart_rate_average,
                                 Integer active_calories,
                                 List<ExerciseSession> exercise_sessions,
                                 String workout_name,
                                 Plan plan,
                                 Integer workout_id,
                                 DateTime started_at,
                                 DeviceFamily device_family,
                                 DeviceOs device_os,
                                 boolean is_random_workout) {
        // Runs the no-argument superclass constructor, the same call the other constructors here
        // make implicitly.
        super();

        this.id = id;
        this.circuits = circuits;
        this.active_duration = active_duration;
        this.rest_duration = rest_duration;
        this.total_duration = total_duration;
        this.heart_boost_achieved = heart_boost_achieved;
        this.heart_boost_available = heart_boost_available;
        this.heart_rate_average = heart_rate_average;
        this.active_calories = active_calories;
        // The list reference is stored, not copied, so later changes to the caller's list show
        // through getExerciseSessions, and a null list stays null.
        this.exercise_sessions = exercise_sessions;
        this.workout_name = workout_name;
        // Each of these three enums is reduced to its code, and a null enum leaves its field null.
        this.plan = plan == null ? null : plan.getCode();
        this.workout_id = workout_id;
        this.started_at = started_at;
        this.device_family = device_family == null ? null : device_family.getCode();
        this.device_os = device_os == null ? null : device_os.getCode();
        this.is_random_workout = is_random_workout;
    }

    public int getActiveCalories() {
        return active_calories == null ? -1 : active_calories;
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

    public List<ExerciseSession> getExerciseSessions() {
        // Returns the same list object held since construction, so callers can change the stored
        // sessions through it.
        return exercise_sessions;
    }

    public int getHeartBoostAchieved() {
        return heart_boost_achieved;
    }

    public int getHeartBoostAvailable() {
        return heart_boost_available;
    }

    public int getHeartRateAverage() {
        return heart_rate_average == null ? -1 : heart_rate_average;
    }

    public String getPlan() {
        return plan;
    }

    public long getRemoteId() {
        return id == null ? -1 : id;
    }

    public int getRestDuration() {
        return rest_duration;
    }

    public DateTime getStartedAt() {
        return started_at;
    }

    /**
     * Returned exactly as passed; it is not computed from active_duration plus rest_duration.
     */
    public int getTotalDuration() {
        return total_duration;
    }

    public int getWorkoutId() {
        // A null workout_id returns -1, which callers cannot tell apart from a stored -1.
        return workout_id == null ? -1 : workout_id;
    }

    public String getWorkoutName() {
        return workout_name;
    }

    public boolean isRandomWorkout() {
        return is_random_workout;
    }
}
