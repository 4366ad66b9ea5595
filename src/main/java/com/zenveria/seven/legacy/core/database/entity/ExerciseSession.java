/*
 * Stores one exercise's result within a workout session as a Realm record: duration, circuit and
 * segment position, heart-rate range and whether the heart boost was achieved. The record is
 * linked to its RealmExercise and its parent WorkoutSessionSeven. The copying constructor builds
 * it from a remote ROExerciseSession. The heart-rate getters never return a negative value.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ExerciseSession extends RealmObject {
    @PrimaryKey
    private int id;
    private int duration;
    private int circuit;
    private int segment;
    private RealmExercise exercise;
    private boolean heartBoostAchieved;
    private int heartRateMinimum;
    private int heartRateMaximum;

    private WorkoutSessionSeven workoutSessionSeven;

    /**
     * Realm needs a public no-argument constructor to create instances when reading records.
     */
    public ExerciseSession() {
    }

    public ExerciseSession(ROExerciseSession roExerciseSession, WorkoutSessionSeven workoutSessionSeven,
                           RealmExercise realmExercise){
        // The primary key comes from PrimaryKeyFactory rather than from the remote object, so each
        // construction takes a new key.
        this.id = (int)PrimaryKeyFactory.getInstance().nextKey(ExerciseSession.class);
        this.duration = roExerciseSession.getDuration();
        this.circuit = roExerciseSession.getCircuit();
        this.segment = roExerciseSession.getSegment();

        // Missing remote heart rates are stored as 0, which avoids unboxing a null Integer.
        this.heartRateMinimum = roExerciseSession.getMinHeartRate() != null ? roExerciseSession.getMinHeartRate() : 0;

        this.heartRateMaximum = roExerciseSession.getMaxHeartRate() != null ? roExerciseSession.getMaxHeartRate() : 0;

        this.heartBoostAchieved = roExerciseSession.isHeartBoostAchieved();
        this.exercise = realmExercise;
        this.workoutSessionSeven = workoutSessionSeven;
    }

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public int getCircuit() {
        return circuit;
    }

    public int getSegment() {
        return segment;
    }

    public int getHeartRateMaximum() {
        // A negative stored value reads back as 0; for example, -1 gives 0. The field itself is
        // left unchanged.
        if (heartRateMaximum < 0) return 0;
        return heartRateMaximum;
    }

    public int getHeartRateMinimum() {
        if (heartRateMinimum < 0) return 0;
        return heartRateMinimum;
    }

    public RealmExercise getExercise() {
        return exercise;
    }

    public WorkoutSessionSeven getWorkoutSessionSeven() {
        return workoutSessionSeven;
    }

    public boolean isHeartBoostAchieved() {
        return heartBoostAchieved;
    }
}
