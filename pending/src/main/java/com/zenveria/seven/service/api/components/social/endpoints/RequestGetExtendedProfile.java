/*
 * Reads "/account/extended-profile" with method code 0 and no body. Only the bearer token passed
 * to the base differs between instances.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetExtendedProfile extends RequestBaseSocial {

    public RequestGetExtendedProfile(String bearer) {
        super(bearer);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/extended-profile";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
