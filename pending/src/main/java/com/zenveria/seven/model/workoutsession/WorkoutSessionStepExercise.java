/*
 * An exercise step in a session's step list. It carries the exercise, its sound profile, and flags
 * for being the workout's very first exercise and the first or last exercise of its circuit. It is
 * immutable and moves through a Parcel field by field.
 */
package com.zenveria.seven.model.workoutsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenveria.seven.model.Exercise;

public class WorkoutSessionStepExercise extends WorkoutSessionStep {

    private final Exercise exercise;
    /**
     * True only for the first exercise of the first circuit, as WorkoutSession sets it.
     */
    private final boolean isSessionStart;
    /**
     * First and last refer to position within one circuit, not within the whole session.
     */
    private final boolean isFirstStep;
    private final boolean isLastStep;
    private final SoundProfile soundProfile;

    public WorkoutSessionStepExercise(Exercise exercise, boolean isSessionStart, boolean isFirstStep, boolean isLastStep, SoundProfile soundProfile) {
        this.exercise = exercise;
        this.isSessionStart = isSessionStart;
        this.isFirstStep = isFirstStep;
        this.isLastStep = isLastStep;
        this.soundProfile = soundProfile;
    }

    @Override
    public int getStepType() {
        return STEP_EXERCISE;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public boolean isSessionStart() {
        return isSessionStart;
    }

    public boolean isFirstStep() {
        return isFirstStep;
    }



    public boolean isLastStep() {
        return isLastStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is exercise, three flag bytes, then sound profile; the Parcel constructor
        // must read in the same order or every later field shifts.
        dest.writeParcelable(exercise, 0);
        dest.writeByte((byte) (isSessionStart ? 0x01 : 0x00));
        dest.writeByte((byte) (isFirstStep ? 0x01 : 0x00));
        dest.writeByte((byte) (isLastStep ? 0x01 : 0x00));
        dest.writeParcelable(soundProfile, 0);
    }

    /**
     * Mirrors writeToParcel; any non-zero byte reads back as true.
     */
    WorkoutSessionStepExercise(Parcel in) {
        this.exercise = in.readParcelable(Exercise.class.getClassLoader());
        this.isSessionStart = in.readByte() != 0;
        this.isFirstStep = in.readByte() != 0;
        this.isLastStep = in.readByte() != 0;
        this.soundProfile = in.readParcelable(SoundProfile.class.getClassLoader());
    }

    public static Parcelable.Creator<WorkoutSessionStepExercise> CREATOR = new Parcelable.Creator<WorkoutSessionStepExercise>() {
        public WorkoutSessionStepExercise createFromParcel(Parcel in) {
            return new WorkoutSessionStepExercise(in);
        }

        public WorkoutSessionStepExercise[] newArray(int size) {
            return new WorkoutSessionStepExercise[size];
        }
    };

    public SoundProfile getSoundProfile() {
        return soundProfile;
    }


}
