/*
 * Builds a contact-recommendations request with method code 1. Its body is an empty JSON object
 * created with the instance and never filled here, so it stays {} unless a caller fills the
 * returned instance.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetContacts extends RequestBaseSocial {

    private JSONObject body = new JSONObject();

    public RequestGetContacts(String authHeader) {
        super(authHeader);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/contact-recommendations";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }
}
