/*
 * Builds a bodyless request with method code 0 for one profile's custom workouts; the user id goes
 * through the base setter, so a null id reads as empty and gives
 * /account/profiles//custom-workouts.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetCustomWorkoutsForProfile extends RequestBaseSocial {

    public RequestGetCustomWorkoutsForProfile(String authHeader, String subUserId) {
        super(authHeader);
        setUserId(subUserId);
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
