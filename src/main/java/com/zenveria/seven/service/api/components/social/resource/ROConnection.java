package com.zenveria.seven.service.api.components.social.resource;

import com.zenveria.seven.service.api.components.social.enums.ConnectionType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;

/**
 * Holds a connection status and its start time. The status is stored as its string and parsed on
 * read, so an unknown string reads as NONE.
 */
public class ROConnection {

    private String status;
    private DateTime initiated_at;

    public ROConnection(ConnectionType status, DateTime initiated_at) {

        // A null status throws NullPointerException here.
        this.status = status.getValue();
        this.initiated_at = initiated_at;
    }

    public DateTime getInitiatedAt() {
        return initiated_at;
    }

    public ConnectionType getStatus() {
        return ConnectionType.fromString(status);
    }

}
