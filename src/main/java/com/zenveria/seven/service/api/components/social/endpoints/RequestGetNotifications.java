/*
 * Describes a paged GET of notifications with no request body.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.android.volley.Request;

import org.json.JSONObject;

public class RequestGetNotifications extends RequestBaseSocial {

    private String path;

    public RequestGetNotifications(String serverUrl, int limit, int offset, long latestTimestamp) {
        super(serverUrl);
        // Built once, here: limit 20, offset 40 and timestamp 1000 give
        // /account/notifications?limit=20&offset=40&exclude-later-than=1000. All three are
        // numbers, so nothing needs escaping.
        path = "/account/notifications?limit=" + limit + "&offset=" + offset + "&exclude-later-than=" + latestTimestamp;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getPath() {
        return path;
    }
}
