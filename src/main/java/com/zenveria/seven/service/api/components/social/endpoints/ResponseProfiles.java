/*
 * Gson reads the data array into ROProfile objects; getData returns that list, or null when there
 * is no data key.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;

import java.util.List;

public class ResponseProfiles {

    @SerializedName("data")
    private List<ROProfile> data;

    public List<ROProfile> getData() {
        return data;
    }

}
