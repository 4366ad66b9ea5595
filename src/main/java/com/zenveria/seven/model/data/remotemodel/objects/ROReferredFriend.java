/*
 * Gson model of one referred friend: their profile, an exercise id and, when present, the time the
 * referral was redeemed.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;

public class ROReferredFriend {

    @SerializedName("exercise_id")
    private int exerciseID;

    @SerializedName("profile")
    private ROProfile profile;

    /**
     * Boxed Long, so an absent or null "redeemed_at" stays null and can be told apart from a real
     * 0.
     */
    @Nullable
    @SerializedName("redeemed_at")
    private Long redeemedAt;

    public int getExerciseID() {
        return exerciseID;
    }

    public ROProfile getProfile() {
        return profile;
    }

    @Nullable
    public Long getRedeemedAt() {
        return redeemedAt;
    }
}
