/*
 * Gson fills the data array with ROComment items; getData returns that list, which is null when
 * the reply has no data key.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;

import java.util.List;

public class ResponseFeedComments {

    @SerializedName("data")
    private List<ROComment> data;

    public List<ROComment> getData() {
        return data;
    }
}
