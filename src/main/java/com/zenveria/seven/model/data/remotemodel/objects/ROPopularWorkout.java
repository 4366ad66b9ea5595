/*
 * Entry in a popular-workouts list, tagging a raw JSON resource with its kind and a usage count.
 * Constructors serialize a typed object into a JSON tree with the caller's Gson and record the
 * matching type. Readers decode the resource with the getter for its kind; the other getters
 * return null. The iteration index is local-only bookkeeping.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROPopularWorkoutType;

public class ROPopularWorkout {

    @SerializedName("type")
    private String type;

    @SerializedName("count")
    private int count;

    /**
     * Decoding is deferred so one field can hold any of the three resource shapes.
     */
    @SerializedName("resource")
    private JsonObject resource; // Raw JSON, deserialized on demand according to type

    /**
     * Transient, so Gson neither writes nor reads it and it stays 0 after deserialization.
     */
    private transient int iterationIndex;

    public ROPopularWorkout(Gson gson, ROCustomWorkoutActivity sevenWorkoutSession) {
        // The cast needs the value to serialize to a JSON object; any other tree element throws
        // ClassCastException.
        this(ROPopularWorkoutType.CUSTOM_WORKOUT.getValue(), (JsonObject)gson.toJsonTree(sevenWorkoutSession));
    }

    public ROPopularWorkout(Gson gson, ROPopularWorkoutExternal externalWorkoutSession) {
        this(ROPopularWorkoutType.EXTERNAL_SESSION.getValue(), (JsonObject)gson.toJsonTree(externalWorkoutSession));
    }

    public ROPopularWorkout(Gson gson, ROPopularWorkoutSeven sevenWorkoutSession) {
        this(ROPopularWorkoutType.SEVEN_SESSION.getValue(), (JsonObject)gson.toJsonTree(sevenWorkoutSession));
    }

    private ROPopularWorkout(String type, JsonObject resource) {
        this.type = type;
        // A newly built entry counts its first occurrence, and incrementCount adds later repeats.
        this.count = 1;
        this.resource = resource;
    }

    public ROPopularWorkoutType getType() {
        return ROPopularWorkoutType.getForRemoteValue(type);
    }

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        count++;
    }

    @Nullable
    public ROCustomWorkoutActivity getResourceSevenWorkoutSession(Gson gson) {
        // Returns null unless the stored type is the custom-workout tag, so a caller can try each
        // getter and keep the one that returns a result.
        if(type == null || !type.equals(ROPopularWorkoutType.CUSTOM_WORKOUT.getValue())) {
            return null;
        }

        return gson.fromJson(resource, ROCustomWorkoutActivity.class);
    }

    @Nullable
    public ROPopularWorkoutSeven getResourcePopularWorkoutSeven(Gson gson) {
        if(type == null || !type.equals(ROPopularWorkoutType.SEVEN_SESSION.getValue())) {
            return null;
        }

        return gson.fromJson(resource, ROPopularWorkoutSeven.class);
    }

    @Nullable
    public ROPopularWorkoutExternal getResourcePopularWorkoutExternal(Gson gson) {
        if(type == null || !type.equals(ROPopularWorkoutType.EXTERNAL_SESSION.getValue())) {
            return null;
        }

        return gson.fromJson(resource, ROPopularWorkoutExternal.class);
    }

    public int getIterationIndex() {
        return iterationIndex;
    }

    public void setIterationIndex(int iterationIndex) {
        this.iterationIndex = iterationIndex;
    }

}
