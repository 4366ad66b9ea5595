/*
 * Holds one page of feed activity. Gson fills the data list of ROFeedItem and the pagination_info
 * object from the matching keys. Either stays null if its key is missing, and the getters return
 * the stored objects directly.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROPaginationInfo;

import java.util.List;

public class ResponseFeedActivities {

    @SerializedName("data")
    private List<ROFeedItem> data;

    @SerializedName("pagination_info")
    private ROPaginationInfo paginationInfo;

    public ROPaginationInfo getPaginationInfo() {
        return paginationInfo;
    }

    public List<ROFeedItem> getData() {
        return data;
    }

}
