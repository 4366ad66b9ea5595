/*
 * Reads a profile's custom workouts with method code 0. User "u1" gives
 * "/account/profiles/u1/custom-workouts", and a null id becomes an empty segment through
 * getUserId.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetCustomWorkoutsForProfile extends RequestBaseSocial {

    public RequestGetCustomWorkoutsForProfile(String bearer, String userId) {
        super(bearer);
        setUserId(userId);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/profiles/" + getUserId() + "/custom-workouts";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
