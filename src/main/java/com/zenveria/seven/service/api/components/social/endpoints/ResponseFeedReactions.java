/*
 * Gson fills the data array with ROReaction items; getData returns that list, which is null when
 * the reply has no data key.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction;

import java.util.List;

public class ResponseFeedReactions {

    @SerializedName("data")
    private List<ROReaction> data;

    public List<ROReaction> getData() {
        return data;
    }
}
