/*
 * Gson model of a successful sync write reply: the resulting version and per-item results, split
 * into the updated, created and deleted lists.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseSyncWriteSuccess {

    @SerializedName("version")
    private long version;

    @SerializedName("updated")
    private List<ResponseSyncWriteSingleResource> updated;

    @SerializedName("created")
    private List<ResponseSyncWriteSingleResource> created;

    @SerializedName("deleted")
    private List<ResponseSyncWriteSingleResource> deleted;


    public List<ResponseSyncWriteSingleResource> getCreated() {
        return created;
    }

    public List<ResponseSyncWriteSingleResource> getDeleted() {
        return deleted;
    }

    public List<ResponseSyncWriteSingleResource> getUpdated() {
        return updated;
    }

    public long getVersion() {
        // Returns 0 if the reply has no version key.
        return version;
    }
}
