/*
 * Describes a read of server-side sync changes since a given version. The version goes into the
 * path, and the headers are built once in the constructor. It has no body and no arguments.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilderSyncRead extends RequestBaseSync {

    private long version;

    private Map<String, String> headers;

    public RequestBuilderSyncRead(long version, int timesScrewedUp, String authorizationToken) {
        this.version = version;

        headers = new HashMap<>();
        // Header maps are merged in this order, so if a later helper returns a key that an earlier
        // one also returned, the later value wins.
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(authorizationToken));
        headers.putAll(getEncodingHeaders());
        headers.putAll(getTimesScrewedUpHeaders(timesScrewedUp));
    }

    @Override
    public Object getArguments() {
        return null;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the map built in the constructor, so changes a caller makes to it carry over to
        // later calls.
        return headers;
    }

    @Override
    public int getMethod() {
        // Returns method code 0, whereas the write builder returns 1 for the same path.
        return 0;
    }

    @Override
    public String getPath() {
        // For example, version 42 gives /account/sync/42.
        return "/account/sync/" + version;
    }
}
