/*
 * Gson-mapped Seven popular workout, identified only by its workout_id.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class ROPopularWorkoutSeven {

    @SerializedName("workout_id")
    private int workoutId;

    public ROPopularWorkoutSeven(int workoutId) {
        this.workoutId = workoutId;
    }

    public int getWorkoutId() {
        return workoutId;
    }
}
