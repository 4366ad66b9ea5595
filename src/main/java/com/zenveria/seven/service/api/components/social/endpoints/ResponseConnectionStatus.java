/*
 * Holds the status string of a connection reply, filled by Gson from the status key. getStatus
 * maps it to ROConnectionStatus on every call instead of storing the enum.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;

public class ResponseConnectionStatus {

    @SerializedName("status")
    private String status;

    public ROConnectionStatus getStatus() {
        return ROConnectionStatus.getForRemoteValue(status);
    }

}
