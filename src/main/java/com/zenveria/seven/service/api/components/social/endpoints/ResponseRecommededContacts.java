/*
 * Wraps the data array of contact recommendations, each read by Gson into an
 * ROContactRecommendation. getData returns the stored list, or null if data is absent.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;

import java.util.List;

public class ResponseRecommededContacts {

    @SerializedName("data")
    private List<ROContactRecommendation> data;

    public List<ROContactRecommendation> getData() {
        return data;
    }

}
