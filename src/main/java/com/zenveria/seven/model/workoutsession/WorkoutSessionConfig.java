/*
 * An immutable choice of workout, circuit count and instructor for one session, which
 * WorkoutSession reads to load and repeat the workout. It also gives an estimate of total session
 * length, and it crosses a Parcel as three ints in field order.
 */
package com.zenveria.seven.model.workoutsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.Workout;

public class WorkoutSessionConfig implements Parcelable {
    public static final int DEFAULT_EXERCISE_COUNT = 12;

    /**
     * Workout id 1, a single circuit, and the default instructor.
     */
    public static final WorkoutSessionConfig DEFAULT_CONFIG = new WorkoutSessionConfig(1, 1, InstructorManager.getDefaultInstructorId());

    private final int workoutId;
    private final int circuits;
    private final int instructorId;

    public WorkoutSessionConfig(int workoutId, int circuits, int instructorId) {
        this.workoutId = workoutId;
        this.circuits = circuits;
        this.instructorId = instructorId;
    }

    public int getWorkoutId() {
        return workoutId;
    }

    public int getCircuits() {
        return circuits;
    }

    public int getInstructorId() {
        return instructorId;
    }

    /**
     * Adds exercise time and in-circuit rest time per circuit, multiplies by the circuit count,
     * then adds one rest between each pair of circuits, in the unit of the intervals. 12 exercises
     * at 30 with rest 10 over 2 circuits gives (360 + 110) * 2 + 10 = 950. An empty workout counts
     * as 12 exercises.
     */
    public int calculateWorkoutSessionTime(Workout workout, int circuitCount, int exerciseInterval, int restInterval) {
        int exerciseCount = workout.getExercises().size();
        if (exerciseCount == 0) exerciseCount = DEFAULT_EXERCISE_COUNT;
        return (exerciseCount * exerciseInterval + (exerciseCount - 1) * restInterval) * circuitCount + (circuitCount - 1) * restInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(workoutId);
        dest.writeInt(circuits);
        dest.writeInt(instructorId);
    }

    WorkoutSessionConfig(Parcel in) {
        workoutId = in.readInt();
        circuits = in.readInt();
        instructorId = in.readInt();
    }

    public static Parcelable.Creator<WorkoutSessionConfig> CREATOR = new Parcelable.Creator<WorkoutSessionConfig>() {
        public WorkoutSessionConfig createFromParcel(Parcel in) {
            return new WorkoutSessionConfig(in);
        }

        public WorkoutSessionConfig[] newArray(int size) {
            return new WorkoutSessionConfig[size];
        }
    };
}
