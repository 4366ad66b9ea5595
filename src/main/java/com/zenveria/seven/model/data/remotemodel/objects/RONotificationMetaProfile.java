/*
 * Maps a JSON payload holding a single profile id string and exposes it read-only.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class RONotificationMetaProfile {

    @SerializedName("profile_id")
    private String profileId;

    public String getProfileId() {
        return profileId;
    }
}
