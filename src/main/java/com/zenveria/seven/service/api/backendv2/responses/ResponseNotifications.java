/*
 * Holds one page of notifications, with Gson mapping the JSON keys data and pagination_info onto
 * the list and its paging details.
 */
package com.zenveria.seven.service.api.backendv2.responses;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.ROPaginationInfo;

import java.util.List;

public class ResponseNotifications {

    @SerializedName("data")
    private List<RONotification> data;
    /**
     * The JSON key uses snake case, hence the explicit name for the camel-case field.
     */
    @SerializedName("pagination_info")
    private ROPaginationInfo paginationInfo;

    public List<RONotification> getData() {
        return data;
    }

    public ROPaginationInfo getPaginationInfo() {
        return paginationInfo;
    }
}
