/*
 * Builds a bodyless request with method code 0 on the fixed extended-profile path, using only the
 * headers and component type it inherits from the social base.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetExtendedProfile extends RequestBaseSocial {

    public RequestGetExtendedProfile(String authHeader) {
        super(authHeader);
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
