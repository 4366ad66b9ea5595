/*
 * Sync read response: a version number plus a Gson JsonObject of resources, both read through
 * getters.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.google.gson.JsonObject;

public class ResponseSyncRead {
    private JsonObject resources;
    private long version;

    public JsonObject getResources() {
        return resources;
    }

    public long getVersion() {
        return version;
    }
}
