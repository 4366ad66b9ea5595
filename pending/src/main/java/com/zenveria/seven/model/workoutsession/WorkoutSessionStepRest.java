/*
 * A rest step that tells which exercise comes next, whether the pause sits between circuits, and
 * how many circuits are still to go. Rests within a circuit carry false and 0.
 */
package com.zenveria.seven.model.workoutsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenveria.seven.model.Exercise;

public class WorkoutSessionStepRest extends WorkoutSessionStep {
    private final Exercise nextExercise;
    private final boolean isBetweenCircuits;
    /**
     * For a between-circuit rest, counts the circuits after this rest, so it is 1 before the final
     * circuit.
     */
    private final int circuitsLeft;


    public WorkoutSessionStepRest(Exercise nextExercise, boolean isBetweenCircuits, int circuitsLeft) {
        this.nextExercise = nextExercise;
        this.isBetweenCircuits = isBetweenCircuits;
        this.circuitsLeft = circuitsLeft;
    }

    @Override
    public int getStepType() {
        return STEP_REST;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the exercise, the flag byte, then the count; the Parcel constructor reads them
        // back in that order.
        dest.writeParcelable(nextExercise, 0);
        dest.writeByte((byte) (isBetweenCircuits ? 0x01 : 0x00));
        dest.writeInt(circuitsLeft);
    }

    WorkoutSessionStepRest(Parcel in) {
        this.nextExercise = in.readParcelable(Exercise.class.getClassLoader());
        this.isBetweenCircuits = in.readByte() != 0;
        this.circuitsLeft = in.readInt();
    }

    public static Parcelable.Creator<WorkoutSessionStepRest> CREATOR = new Parcelable.Creator<WorkoutSessionStepRest>() {
        public WorkoutSessionStepRest createFromParcel(Parcel in) {
            return new WorkoutSessionStepRest(in);
        }

        public WorkoutSessionStepRest[] newArray(int size) {
            return new WorkoutSessionStepRest[size];
        }
    };

    public Exercise getNextExercise() {
        return nextExercise;
    }

    public boolean isBetweenCircuits() {
        return isBetweenCircuits;
    }

    public int getCircuitsLeft() {
        return circuitsLeft;
    }
}
