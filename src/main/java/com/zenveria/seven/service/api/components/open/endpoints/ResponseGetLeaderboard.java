/*
 * Gson maps the response's JSON "data" array into a list of ROTopProfile, which getProfiles
 * returns.
 */
package com.zenveria.seven.service.api.components.open.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROTopProfile;

import java.util.List;

public class ResponseGetLeaderboard {

    @SerializedName("data")
    private List<ROTopProfile> profiles;

    public List<ROTopProfile> getProfiles() {
        return profiles;
    }
}
