/*
 * Gson-mapped workouts logged by one challenge participant, split into Seven sessions and external
 * sessions, with that participant's optional short profile; only getters are exposed, so Gson
 * fills the fields.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;

import java.util.ArrayList;

public class ROOneOnOneChallengeWorkout {

    /**
     * Left null by Gson when the key is absent, so callers should not assume an empty list.
     */
    @SerializedName("seven_sessions")
    private ArrayList<ROSevenWorkoutSession> sevenWorkoutSessions;

    @SerializedName("external_sessions")
    private ArrayList<ROExternalWorkoutSession> externalWorkoutSessions;

    @SerializedName("profile")
    @Nullable
    private ROShortProfile shortProfile;

    public ArrayList<ROSevenWorkoutSession> getSevenWorkoutSessions() {
        return sevenWorkoutSessions;
    }

    public ArrayList<ROExternalWorkoutSession> getExternalWorkoutSessions() {
        return externalWorkoutSessions;
    }

    @Nullable
    public ROShortProfile getShortProfile() {
        return shortProfile;
    }
}
