/*
 * Maps a profile-connection payload from JSON, keeping the connection type as a raw string that
 * getConnectionType resolves to ROConnectionStatus on each call.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;

public class RONotificationMetaProfileConnections {


    @SerializedName("profile_id")
    private String profileId;
    @SerializedName("connection_type")
    private String connectionType;

    public ROConnectionStatus getConnectionType() {
        return ROConnectionStatus.getForRemoteValue(connectionType);
    }

    public String getProfileId() {
        return profileId;
    }
}
