/*
 * Per-resource part of a sync read: a version and three Gson JsonArrays of created, updated and
 * deleted entries. An array that is never assigned stays null, so check it before iterating.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.google.gson.JsonArray;

public class ResponseSyncReadSingleResource {
    private long version;
    private JsonArray created;
    private JsonArray updated;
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
        return version;
    }
}
