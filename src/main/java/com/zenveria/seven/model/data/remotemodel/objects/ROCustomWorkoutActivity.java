/*
 * Gson model pairing a custom workout with its owner profile, its follower count and the time it
 * was followed; all fields are set once, by the constructor or by Gson, and then only read.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;

import java.lang.reflect.Type;
import java.util.List;

public class ROCustomWorkoutActivity {

    @SerializedName("custom_workout")
    private ROCustomWorkout customWorkout;

    @SerializedName("followed_at")
    private RODateTime followedAt;

    /**
     * A plain int, so a key missing from the JSON leaves 0 rather than null.
     */
    @SerializedName("follower_count")
    private int followerCount;

    @SerializedName("owner_profile")
    private ROProfile ownerProfile;


    public ROCustomWorkoutActivity(int followerCount, ROCustomWorkout customWorkout, RODateTime followedAt, ROProfile ownerProfile) {
        this.followerCount = followerCount;
        this.customWorkout = customWorkout;
        this.followedAt = followedAt;
        this.ownerProfile = ownerProfile;
    }

    /**
     * Reflective type of List<ROCustomWorkoutActivity>, passed to Gson so a JSON array parses into
     * typed elements rather than raw maps.
     */
    public static final Type LIST_TYPE = new TypeToken<List<ROCustomWorkoutActivity>>(){}.getType();

    public ROCustomWorkout getCustomWorkout() {
        return customWorkout;
    }

    public RODateTime getFollowedAt() {
        return followedAt;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public ROProfile getOwnerProfile() {
        return ownerProfile;
    }
}
