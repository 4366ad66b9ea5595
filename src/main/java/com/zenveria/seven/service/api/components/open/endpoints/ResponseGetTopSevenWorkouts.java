/*
 * Gson-mapped response that unwraps a nested data object holding seven_workout_ids and exposes
 * that list directly.
 */
package com.zenveria.seven.service.api.components.open.endpoints;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetTopSevenWorkouts {
    @SerializedName("data")
    private SevenWorkoutIdsData data;

    /**
     * This requires the JSON to include a data object, because it is dereferenced without a check.
     */
    public List<Long> getSevenWorkoutIds() {
        return data.getSevenWorkoutIds();
    }

    public static class SevenWorkoutIdsData {
        @SerializedName("seven_workout_ids")
        private List<Long> sevenWorkoutIds;

        /**
         * The constructor is private, but Gson can still create instances through reflection.
         */
        private SevenWorkoutIdsData() {}

        public List<Long> getSevenWorkoutIds() {
            return sevenWorkoutIds;
        }
    }
}
