/*
 * Builds the authenticated GET of /account/sync/<version>, merging the common, Authorization, gzip
 * encoding and X-Times-Screwed-Up headers; it sends no body.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilderSyncRead extends RequestBase {
    private long version;
    private Map<String, String> headers;

    public RequestBuilderSyncRead(long version, int timesScrewedUp, String authorization) {
        this.version = version;

        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(authorization));
        headers.putAll(getEncodingHeaders());
        // Headers are computed once in the constructor, so a different timesScrewedUp value needs
        // a new builder.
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
        return headers;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getPath() {
        // Version 42 gives /account/sync/42; the long is printed in decimal, so a negative version
        // keeps its minus sign.
        return "/account/sync/" + version;
    }
}
