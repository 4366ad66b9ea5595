/*
 * Maps a challenge payload from JSON; the ids are boxed Longs, so a key absent from the JSON
 * leaves its getter returning null rather than zero.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class RONotificationMetaChallenge {

    @SerializedName("challenge_id")
    private Long challengeId;
    @SerializedName("profile_id")
    private String profileId;
    @SerializedName("feed_activity_id")
    private Long feedActivityId;

    public Long getChallengeId() {
        return challengeId;
    }

    public Long getFeedActivityId() {
        return feedActivityId;
    }

    public String getProfileId() {
        return profileId;
    }
}
