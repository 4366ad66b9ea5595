/*
 * Persisted Realm record of one exercise done within a workout session: its duration, its circuit
 * and segment position, a heart-rate range and a boost flag. It links to the Exercise performed
 * and the WorkoutSessionSeven it belongs to. It is created either empty for Realm or from a remote
 * ROExerciseSession, which gets a newly drawn primary key.
 */
package com.zenveria.seven.model.data.core;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ExerciseSession extends RealmObject {

    @PrimaryKey
    private int id;

    private int duration;
    private int circuit;
    private int segment;
    private int heartRateMinimum;
    private int heartRateMaximum;
    private boolean heartBoostAchieved;

    private Exercise exercise;
    private WorkoutSessionSeven workoutSessionSeven;

    public ExerciseSession() {
        //default constructor
    }

    public ExerciseSession(ROExerciseSession roExerciseSession, WorkoutSessionSeven session, Exercise exercise) {
        // Takes the next key for this class from PrimaryKeyFactory and casts it to int to fit the
        // field.
        this.id = (int) PrimaryKeyFactory.getInstance().nextKey(ExerciseSession.class);
        this.duration = roExerciseSession.getDuration();
        this.circuit = roExerciseSession.getCircuit();
        this.segment = roExerciseSession.getSegment();
        // A missing reading is stored as 0; for example a null minimum and a maximum of 152 store
        // 0 and 152.
        this.heartRateMinimum = roExerciseSession.getMinHeartRate() != null ? roExerciseSession.getMinHeartRate().intValue() : 0;
        this.heartRateMaximum = roExerciseSession.getMaxHeartRate() != null ? roExerciseSession.getMaxHeartRate().intValue() : 0;
        this.heartBoostAchieved = roExerciseSession.isHeartBoostAchieved();
        this.exercise = exercise;
        this.workoutSessionSeven = session;
    }

    public int getCircuit() {
        return circuit;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Null after the no-argument constructor, or when null was passed as the exercise.
     */
    public @Nullable Exercise getExercise() {
        return exercise;
    }

    public int getHeartRateMaximum() {
        // Clamps negatives to 0, so callers see 0 both for a missing reading and for a stored
        // value such as -1.
        return (heartRateMaximum < 0) ? 0: heartRateMaximum;
    }

    public int getHeartRateMinimum() {
        return (heartRateMinimum < 0) ? 0: heartRateMinimum;
    }

    public int getId() {
        return id;
    }

    public int getSegment() {
        return segment;
    }

    public WorkoutSessionSeven getWorkoutSessionSeven() {
        return workoutSessionSeven;
    }

    public boolean isHeartBoostAchieved() {
        return heartBoostAchieved;
    }
}
