/*
 * Maps a JSON payload holding only a profile id string, exposed through a single getter.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class RONotificationMetaProfileCustomWorkouts {

    @SerializedName("profile_id")
    private String profileId;

    public String getProfileId() {
        return profileId;
    }
}
