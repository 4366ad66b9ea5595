/*
 * Builds a bodyless request with method code 3 on a user's reversed-connections path; the id
 * passes through the base getter, so a null user id yields
 * /account/profiles//reversed-connections.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestDeleteReversedConnection extends RequestBaseSocial {

    public RequestDeleteReversedConnection(String authHeader, String userId) {
        super(authHeader);
        setUserId(userId);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/profiles/" + getUserId() + "/reversed-connections";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
