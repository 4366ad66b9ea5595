/*
 * Describes a write of local changes to the sync endpoint. The constructor builds the headers the
 * same way the read builder does, and it wraps the three change sets in a single JSON body. The
 * path is keyed by version, like the read.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilderSyncWrite extends RequestBaseSync {

    private long version;

    private Map<String, String> headers;

    private JSONObject body;

    public RequestBuilderSyncWrite(long version, int timesScrewedUp, String authorizationToken,
                                   JSONObject jsonCreated, JSONObject jsonUpdated, JSONObject jsonDeleted) {

        this.version = version;

        headers = new HashMap<>();
        // The merge order matters: a key returned by a later helper replaces the same key from an
        // earlier one.
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(authorizationToken));
        headers.putAll(getEncodingHeaders());
        headers.putAll(getTimesScrewedUpHeaders(timesScrewedUp));


        body = new JSONObject();
        try {
            // With org.json, putting a null value removes that key, so a null section is simply
            // left out of the body rather than sent as null.
            body.put("created", jsonCreated);
            body.put("updated", jsonUpdated);
            body.put("deleted", jsonDeleted);
        } catch (JSONException e) {
            // The exception is only printed, so the constructor still finishes, and the body keeps
            // whichever sections were added before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public Object getArguments() {
        return null;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int getMethod() {
        // Method code 1, against 0 in the read builder for the same path.
        return 1;
    }

    @Override
    public String getPath() {
        // For example, version 42 gives /account/sync/42, matching the path of the read request.
        return "/account/sync/" + version;
    }

}
