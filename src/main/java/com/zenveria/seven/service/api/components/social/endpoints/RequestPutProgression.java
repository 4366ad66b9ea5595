/*
 * Uploads the account's progression as a JSON body with method code 2. Before serializing, the
 * constructor normalizes the given ROProgression in place, so the caller's object changes too. The
 * body is the Gson JSON of that object parsed into a JSONObject.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPutProgression extends RequestBaseSocial {

    private JSONObject body;

    public RequestPutProgression(String accessToken, ROProgression progression){
        super(accessToken);

        // Hearts of -3 are sent as 0; values of 0 or more pass through unchanged.
        if(progression.getCurrentChallengeHearts() < 0){
            progression.setCurrentChallengeHearts(0);
        }
        // A start time whose timestamp is 0 is cleared so that it is left out, since a default
        // Gson instance skips null fields. A start time that is already null is left alone, and
        // the same rule applies to the first-workout time below.
        if(progression.getCurrentStreakStartedAt() != null){
            if(progression.getCurrentStreakStartedAt().getTimestamp() == 0){
                progression.setCurrentStreakStartedAt(null);
            }
        }
        if(progression.getFirstWorkoutCompletedAt() != null){
            if(progression.getFirstWorkoutCompletedAt().getTimestamp() == 0){
                progression.setFirstWorkoutCompletedAt(null);
            }
        }

        try {
            // On a JSONException the body stays null, and getBody returns null.
            body = new JSONObject(new Gson().toJson(progression, ROProgression.class));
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
        return 2;
    }

    @Override
    public String getPath() {
        return "/account/progression";
    }
}
