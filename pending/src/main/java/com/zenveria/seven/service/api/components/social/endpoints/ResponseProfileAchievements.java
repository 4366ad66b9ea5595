/*
 * Gson target for a profile's achievements response, holding only the "data" list, which is null
 * when the key is missing.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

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
