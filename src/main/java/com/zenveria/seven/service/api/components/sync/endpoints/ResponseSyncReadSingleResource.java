/*
 * Gson model of one resource's changes in a sync reply: a version and three raw JSON arrays for
 * the updated, created and deleted items.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class ResponseSyncReadSingleResource {

    @SerializedName("version")
    private long version;

    /**
     * Gson leaves any of the three arrays null when its key is missing, not empty, so callers need
     * a null check before iterating.
     */
    @SerializedName("updated")
    private JsonArray updated;

    @SerializedName("created")
    private JsonArray created;

    @SerializedName("deleted")
    private JsonArray deleted;


    public JsonArray getCreated() {
        return created;
    }

    public JsonArray getDeleted() {
        return deleted;
    }

    public JsonArray getUpdated() {
        return updated;
    }

    public long getVersion() {
        // Returns 0 when the reply carries no version key.
        return version;
    }
}
