/*
 * Gson-mapped response whose data key holds a list of custom workouts. getCustomWorkouts returns
 * that list as parsed, or null if the key was missing.
 */
package com.zenveria.seven.service.api.components.open.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;

import java.util.List;

public class ResponseGetTopCustomWorkouts {
    @SerializedName("data")
    private List<ROCustomWorkout> data;

    public List<ROCustomWorkout> getCustomWorkouts() {
        return data;
    }
}
