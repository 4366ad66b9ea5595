/*
 * Describes one exercise within a workout session and checks the heart rate range when built. Any
 * heart rate that fails the checks is stored as null, so its getter returns 0. All other fields
 * are stored as given.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.datatypes;

public class ExerciseSession {

    private int exercise_id;
    private int segment;
    private int duration;
    private boolean heart_boost_achieved;
    private int circuit;
    private Integer min_heart_rate;
    private Integer max_heart_rate;

    //min_heart_rate must be > 0 and < 300
    //max_heart_rate must be > 0 and >= min_heart_rate
    public ExerciseSession(final int exercise_id,
                           final int segment,
                           final int duration,
                           final boolean heart_boost_achieved,
                           final int circuit,
                           final int min_heart_rate,
                           final int max_heart_rate) {
        this.exercise_id = exercise_id;
        this.segment = segment;
        this.duration = duration;
        this.heart_boost_achieved = heart_boost_achieved;
        this.circuit = circuit;
        // Example: a minimum of 0 or 300 becomes null, while 120 is kept.
        this.min_heart_rate = (min_heart_rate > 0 && min_heart_rate < 300
                ? min_heart_rate : null);
        // Compares against the raw min argument but also requires the stored min to be non-null.
        // So a max of 150 with a min of 0 is dropped, and a max of 100 with a min of 120 is
        // dropped. The max has no upper bound here.
        this.max_heart_rate = (max_heart_rate > 0 && max_heart_rate >= min_heart_rate && this.min_heart_rate != null
                ? max_heart_rate : null);
    }

    public int getCircuit() {
        return circuit;
    }

    public int getDuration() {
        return duration;
    }

    public int getExerciseId() {
        return exercise_id;
    }

    /**
     * 0 marks a value that was rejected at construction.
     */
    public int getMaxHeartRate() {
        return (max_heart_rate == null ? 0 : max_heart_rate);
    }

    public int getMinHeartRate() {
        return (min_heart_rate == null ? 0 : min_heart_rate);
    }

    public int getSegment() {
        return segment;
    }

    public boolean isHeartBoostAchieved() {
        return heart_boost_achieved;
    }
}
