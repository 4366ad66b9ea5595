/*
 * Builds a bodyless request with method code 3 on the following-custom-workouts path for one
 * custom workout id held in the base class; an id of 42 gives
 * /account/following-custom-workouts/42.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestDeleteUnfollowCustomWorkout extends RequestBaseSocial {

    public RequestDeleteUnfollowCustomWorkout(String authHeader, long customWorkoutId) {
        super(authHeader);
        setCustomWorkoutId(customWorkoutId);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/following-custom-workouts/" + getCustomWorkoutId();
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
