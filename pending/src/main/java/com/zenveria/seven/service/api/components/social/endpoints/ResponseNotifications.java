/*
 * Holds a paged notifications response that Gson parses from the "data" list and the
 * "pagination_info" block, read through getters; a missing key leaves its field null.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.ROPaginationInfo;

import java.util.List;

public class ResponseNotifications {

    @SerializedName("data")
    private List<RONotification> data;

    @SerializedName("pagination_info")
    private ROPaginationInfo paginationInfo;



    public List<RONotification> getData() {
        return data;
    }

    public ROPaginationInfo getPaginationInfo() {
        return paginationInfo;
    }
}
