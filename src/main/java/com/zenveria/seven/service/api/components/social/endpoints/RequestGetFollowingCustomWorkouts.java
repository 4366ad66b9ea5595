/*
 * Describes the request for the account's followed custom workouts. The base class receives the
 * access token, no body is sent, getMethod returns code 0 and the path is constant.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import org.json.JSONObject;

public class RequestGetFollowingCustomWorkouts extends RequestBaseSocial {

    public RequestGetFollowingCustomWorkouts(String accessToken) {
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
        return "/account/following-custom-workouts";
    }
}
