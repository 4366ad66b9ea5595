/*
 * Sends method code 3 with no body to "/account/following-custom-workouts/{id}". The id is stored
 * through the base setter, so id 17 gives "/account/following-custom-workouts/17".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestDeleteUnfollowCustomWorkout extends RequestBaseSocial {

    public RequestDeleteUnfollowCustomWorkout(String bearer, long customWorkoutId) {
        super(bearer);
        setCustomWorkoutId(customWorkoutId);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/following-custom-workouts/"+getCustomWorkoutId();
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
