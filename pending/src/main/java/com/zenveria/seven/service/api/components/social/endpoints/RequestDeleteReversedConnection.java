/*
 * Like RequestDeleteConnection, but aimed at "reversed-connections". User "u1" gives
 * "/account/profiles/u1/reversed-connections", and a null id leaves an empty path segment.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestDeleteReversedConnection extends RequestBaseSocial {
    public RequestDeleteReversedConnection(String bearer, String userId){
        super(bearer);
        setUserId(userId);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/profiles/"+getUserId()+"/reversed-connections";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
