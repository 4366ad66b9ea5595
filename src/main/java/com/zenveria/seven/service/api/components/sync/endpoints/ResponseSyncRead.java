/*
 * Gson model of a sync read reply: the new version, plus a resources object kept as a raw
 * JsonObject instead of typed fields.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ResponseSyncRead {

    @SerializedName("version")
    private long version;

    @SerializedName("resources")
    private JsonObject resources;


    public JsonObject getResources() {
        return resources;
    }

    public long getVersion() {
        return version;
    }
}
