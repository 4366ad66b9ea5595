/*
 * Holds a profile's progression statistics: achievement and workout totals, streaks, skill
 * averages and current challenge figures, plus the time they were calculated. It extends
 * RemoteResourceObject, but getRemoteId always returns 0, so these objects carry no id of their
 * own. Fields are set once in the constructor and read through getters.
 */
package com.zenveria.seven.service.api.components.social.resource;

import com.zenveria.seven.service.api.components.sync.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;

public class ROProgression extends RemoteResourceObject {

    private int total_achievements_unlocked;

    private int current_streak_days;

    private DateTime first_workout_completed_at;

    private DateTime current_streak_started_at;

    /**
     * Boxed so it can be null when there is no popular workout, unlike the primitive counts, which
     * default to 0.
     */
    private Integer popular_workout_id;

    private int popular_workout_completes;

    /**
     * Three averages declared on one line; the constructor takes them in the order technique,
     * strength, cardio.
     */
    private float technique_average, strength_average, cardio_average;

    private int total_circuits_completed;

    private int total_workouts_completed;

    /**
     * Held as a long, unlike the int counters around it.
     */
    private long total_workout_time;

    private int highest_streak_days;

    private DateTime current_challenge_started_at;

    private int current_challenge_hearts;

    private int current_challenge_days;

    private int current_challenge_months;

    private float current_challenge_progress;

    private float highest_challenge_progress;

    private DateTime calculated_at;


    /**
     * Twenty positional parameters, with runs of same-typed neighbours such as the three float
     * averages and the int challenge counters. A wrong order compiles silently and mislabels the
     * statistics.
     */
    public ROProgression(int total_achievements_unlocked, int current_streak_days, DateTime first_workout_completed_at, DateTime current_streak_started_at,
                         Integer popular_workout_id, int popular_workout_completes, float technique_average, float strength_average, float cardio_average,
                         int total_circuits_completed, int total_workouts_completed, long total_workout_time, int highest_streak_days, DateTime current_challenge_started_at,
                         int current_challenge_hearts, int current_challenge_days, int current_challenge_months, float current_challenge_progress, float highest_challenge_progress,
                         DateTime calculated_at) {
        this.total_achievements_unlocked = total_achievements_unlocked;

        this.current_streak_days = current_streak_days;

        this.first_workout_completed_at = first_workout_completed_at;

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
        this.highest_challenge_progress = highest_challenge_progress;

        this.calculated_at = calculated_at;
    }

    public DateTime getCalculatedAt() {
        return calculated_at;
    }

    public float getCardioAverage() {
        return cardio_average;
    }

    public int getCurrentChallengeDays() {
        return current_challenge_days;
    }

    public int getCurrentChallengeHearts() {
        return current_challenge_hearts;
    }

    public int getCurrentChallengeMonths() {
        return current_challenge_months;
    }

    public float getCurrentChallengeProgress() {
        return current_challenge_progress;
    }

    public DateTime getCurrentChallengeStartedAt() {
        return current_challenge_started_at;
    }

    public int getCurrentStreakDays() {
        return current_streak_days;
    }

    public DateTime getCurrentStreakStartedAt() {
        return current_streak_started_at;
    }

    public DateTime getFirstWorkoutCompletedAt() {
        return first_workout_completed_at;
    }

    public float getHighestChallengeProgress() {
        return highest_challenge_progress;
    }

    public int getHighestStreakDays() {
        return highest_streak_days;
    }

    public int getPopularWorkoutCompletes() {
        return popular_workout_completes;
    }

    /**
     * May return null. Unboxing the result straight into an int throws NullPointerException.
     */
    public Integer getPopularWorkoutId() {
        return popular_workout_id;
    }

    /**
     * A constant 0 for every instance, so it cannot tell progression objects apart.
     */
    @Override
    public long getRemoteId() {
        return 0;
    }

    public float getStrengthAverage() {
        return strength_average;
    }

    public float getTechniqueAverage() {
        return technique_average;
    }

    public int getTotalAchievementsUnlocked() {
        return total_achievements_unlocked;
    }

    public int getTotalCircuitsCompleted() {
        return total_circuits_completed;
    }

    public long getTotalWorkoutTime() {
        return total_workout_time;
    }

    public int getTotalWorkoutsCompleted() {
        return total_workouts_completed;
    }
}
