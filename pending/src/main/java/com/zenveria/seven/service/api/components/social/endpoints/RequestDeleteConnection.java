/*
 * Sends method code 3 with no body to the connections path of the given profile. A null id becomes
 * "" through getUserId, which gives "/account/profiles//connections".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestDeleteConnection extends RequestBaseSocial {

    public RequestDeleteConnection(String bearer, String userId) {
        super(bearer);
        setUserId(userId);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/profiles/"+getUserId()+"/connections";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
