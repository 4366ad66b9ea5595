/*
 * Gson model of one item in a write reply: the command uuid paired with the id the server
 * assigned.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import com.google.gson.annotations.SerializedName;

public class ResponseSyncWriteSingleResource {

    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("id")
    private long id = -1;

    public long getRemoteIdentifier() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }
}
