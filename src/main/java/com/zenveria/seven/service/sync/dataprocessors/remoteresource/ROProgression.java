/*
 * Holds a snapshot of progress totals: achievement, circuit and workout counts, streak lengths,
 * three averages and the state of the current challenge. Unlike the other remote objects it has no
 * id field, and getRemoteId returns a fixed 0 rather than -1. The constructor copies its arguments
 * one to one, and each getter returns its field under the field's snake_case name.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource;

import com.zenveria.seven.service.sync.backend.endpoints.RemoteResourceObject;

public class ROProgression extends RemoteResourceObject {

    /**
     * Every numeric field except popular_workout_id is a primitive and so always holds a number;
     * popular_workout_id is the only numeric field that can be null.
     */
    private int total_achievements_unlocked;
    private int current_streak_days;
    /**
     * These string fields are held exactly as passed, with no parsing or format check, and may be
     * null; the same holds for current_challenge_started_at.
     */
    private String first_workout_completed;
    private String current_streak_started_at;
    private Integer popular_workout_id;
    private int popular_workout_completes;
    private float technique_average;
    private float strength_average;
    private float cardio_average;
    private int total_circuits_completed;
    private int total_workouts_completed;
    /**
     * This is the only long counter, so it can exceed int's limit of 2,147,483,647.
     */
    private long total_workout_time;
    private int highest_streak_days;
    private String current_challenge_started_at;
    private int current_challenge_hearts;
    private int current_challenge_days;
    private int current_challenge_months;
    /**
     * There is no range check: any float, negative values included, is stored and returned
     * unchanged.
     */
    private float current_challenge_progress;

    /**
     * The final modifiers only stop reassignment of the parameters inside the constructor; they
     * have no effect on the stored fields.
     */
    public ROProgression(final int total_achievements_unlocked,
                         final int current_streak_days,
                         final String first_workout_completed,
                         final String current_streak_started_at,
                         final Integer popular_workout_id,
                         final int popular_workout_completes,
                         final float technique_average,
                         final float strength_average,
                         final float cardio_average,
                         final int total_circuits_completed,
                         final int total_workouts_completed,
                         final long total_workout_time,
                         final int highest_streak_days,
                         final String current_challenge_started_at,
                         final int current_challenge_hearts,
                         final int current_challenge_days,
                         final int current_challenge_months,
                         final float current_challenge_progress) {
        this.total_achievements_unlocked = total_achievements_unlocked;
        this.current_streak_days = current_streak_days;
        this.first_workout_completed = first_workout_completed;
        this.current_streak_started_at = current_streak_started_at;
        this.popular_workout_id = popular_workout_id;
        this.popular_workout_completes = popular_workout_completes;
        this.technique_average = technique_average;
        this.strength_average = strength_average;
        this.cardio_average = cardio_average;
        this.total_circuits_completed = total_circuits_completed;
        this.total_workouts_completed = total_workouts_completed;
        this.total_workout_time = total_workout_time;
        this.highest_streak_days = highest_streak_days;
        this.current_challenge_started_at = current_challenge_started_at;
        this.current_challenge_hearts = current_challenge_hearts;
        this.current_challenge_days = current_challenge_days;
        this.current_challenge_months = current_challenge_months;
        this.current_challenge_progress = current_challenge_progress;
    }

    public float getCardio_average() {
        return cardio_average;
    }

    public int getCurrent_challenge_days() {
        return current_challenge_days;
    }

    public int getCurrent_challenge_hearts() {
        return current_challenge_hearts;
    }

    public int getCurrent_challenge_months() {
        return current_challenge_months;
    }

    public float getCurrent_challenge_progress() {
        return current_challenge_progress;
    }

    public String getCurrent_challenge_started_at() {
        return current_challenge_started_at;
    }

    public int getCurrent_streak_days() {
        return current_streak_days;
    }

    public String getCurrent_streak_started_at() {
        return current_streak_started_at;
    }

    public String getFirst_workout_completed() {
        return first_workout_completed;
    }

    public int getHighest_streak_days() {
        return highest_streak_days;
    }

    public int getPopular_workout_completes() {
        return popular_workout_completes;
    }

    public Integer getPopular_workout_id() {
        // Returns null when no id was given; unlike the id getters of the other classes, it has no
        // -1 fallback.
        return popular_workout_id;
    }

    public long getRemoteId() {
        // Returns 0 whatever the object's state, because the class holds no id, so every
        // progression object reports the same remote id.
        return 0;
    }

    public float getStrength_average() {
        return strength_average;
    }

    public float getTechnique_average() {
        return technique_average;
    }

    public int getTotal_achievements_unlocked() {
        return total_achievements_unlocked;
    }

    public int getTotal_circuits_completed() {
        return total_circuits_completed;
    }

    public long getTotal_workout_time() {
        return total_workout_time;
    }

    public int getTotal_workouts_completed() {
        return total_workouts_completed;
    }
}
