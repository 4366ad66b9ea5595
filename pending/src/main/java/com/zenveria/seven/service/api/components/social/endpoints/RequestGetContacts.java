/*
 * Posts an empty JSON object with method code 1 to "/account/contact-recommendations". The body is
 * never filled, so only the headers and path carry data.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetContacts extends RequestBaseSocial {
    private JSONObject body = new JSONObject();

    public RequestGetContacts(String bearer) {
        super(bearer);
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
