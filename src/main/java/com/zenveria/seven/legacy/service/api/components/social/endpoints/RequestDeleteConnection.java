/*
 * Builds a bodyless request with method code 3 on a user's connections path; the user id is stored
 * through the base setter and read back when the path is built.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestDeleteConnection extends RequestBaseSocial {

    public RequestDeleteConnection(String authHeader, String userId) {
        super(authHeader);
        setUserId(userId);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/profiles/" + getUserId() + "/connections";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
