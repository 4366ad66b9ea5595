/*
 * Gson model pairing a short profile with that user's count of completed workouts, read through
 * two getters.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.google.gson.annotations.SerializedName;

public class ROTopProfile {

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("completed_workouts")
    private int completedWorkouts;

    @SerializedName("short_profile")
    private ROShortProfile shortProfile;

    public int getCompletedWorkouts() {
        return completedWorkouts;
    }

    public ROShortProfile getShortProfile() {
        return shortProfile;
    }
}
