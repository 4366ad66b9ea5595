/*
 * Follows a custom workout. The id is stored through the inherited setter and also written into
 * the body, next to a followed_at object holding the current time, and the constructor builds all
 * of this once. It uses the same path as the followed-workouts listing, but with method code 1 and
 * a body.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPostFollowCustomWorkout  extends RequestBaseSocial {

    private JSONObject body;

    public RequestPostFollowCustomWorkout(String accessToken, long customWorkoutId){
        super(accessToken);
        setCustomWorkoutId(customWorkoutId);

        body = new JSONObject();
        // A JSONException prints its trace and leaves the body holding only the keys set before
        // the failure.
        try {
            body.put("custom_workout_id", customWorkoutId);

            SevenTimeStamp now = SevenTimeStamp.now();
            JSONObject followedAt = new JSONObject();
            // The timestamp comes from getTimestamp, and the offset from getOffset divided by
            // 1000, so 7200000 becomes 7200.
            followedAt.put("timestamp", now.getTimestamp());
            followedAt.put("offset", now.getOffset() / 1000); // pass in seconds
            body.put("followed_at", followedAt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/following-custom-workouts";
    }
}
