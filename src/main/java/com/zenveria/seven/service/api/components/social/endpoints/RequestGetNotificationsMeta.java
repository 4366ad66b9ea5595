/*
 * Describes a body-less request for notification metadata. The token goes to the base class,
 * getBody gives null, getMethod returns code 0 and the path never changes.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import org.json.JSONObject;

public class RequestGetNotificationsMeta extends RequestBaseSocial {

    public RequestGetNotificationsMeta(String accessToken){
        super(accessToken);
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/notifications-meta";
    }

}
