/*
 * Base for session steps; each subclass reports one of the three STEP_ constants as its type.
 */
package com.zenveria.seven.model.workoutsession;

import android.os.Parcelable;

public abstract class WorkoutSessionStep implements Parcelable {

    public static final int STEP_EXERCISE = 1;
    public static final int STEP_REST = 2;
    public static final int STEP_COMPLETE = 3;

    public abstract int getStepType();

}
