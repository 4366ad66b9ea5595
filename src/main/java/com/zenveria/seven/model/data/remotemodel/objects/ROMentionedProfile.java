/*
 * Reference to a mentioned profile by id, with checks that compare that id against two fixed ids.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class ROMentionedProfile {

    @SerializedName("profile_id")
    private String profileId;

    public ROMentionedProfile(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }

    /**
     * Exact string match; a null profileId throws NullPointerException here.
     */
    public boolean isPerigeeProfile() {
        return profileId.equals("5ca852db-9092-4f6e-9bf5-e536367c227d");
    }

    public boolean isSevenWorkoutsProfile() {
        return profileId.equals("93fc0fa4-8790-4abb-8d59-af33893ba403");
    }
}
