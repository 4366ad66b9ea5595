/*
 * Gson-mapped pair of workout records for a challenge, one for each side: the to_account and
 * from_account participants.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class ROOneOnOneChallengeWorkouts {

    @SerializedName("to_account")
    private ROOneOnOneChallengeWorkout toAccount;

    @SerializedName("from_account")
    private ROOneOnOneChallengeWorkout fromAccount;

    public ROOneOnOneChallengeWorkout getToAccount() {
        return toAccount;
    }

    public ROOneOnOneChallengeWorkout getFromAccount() {
        return fromAccount;
    }
}
