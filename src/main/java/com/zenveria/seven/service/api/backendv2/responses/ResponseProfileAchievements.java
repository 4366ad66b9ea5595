/*
 * Holds the achievements list that Gson reads from the data key of a profile achievements
 * response.
 */
package com.zenveria.seven.service.api.backendv2.responses;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;

import java.util.List;

public class ResponseProfileAchievements {

    @SerializedName("data")
    private List<ROAchievement> data;

    public List<ROAchievement> getData() {
        return data;
    }
}
