/*
 * Reads the followers of one custom workout with method code 0. It extends the legacy-package
 * RequestBaseSocial and joins its stored user and workout ids into the path. If those getters
 * return the stored values, user "u1" and workout 17 give
 * "/account/profiles/u1/custom-workouts/17/followers".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import org.json.JSONObject;

public class RequestGetFollowersForCustomWorkout extends RequestBaseSocial {

    public RequestGetFollowersForCustomWorkout(String bearer, long customWorkoutId, String userId) {
        super(bearer);
        setUserId(userId);
        setCustomWorkoutId(customWorkoutId);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/profiles/" + getUserId() + "/custom-workouts/" + getCustomWorkoutId() + "/followers";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
