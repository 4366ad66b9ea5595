/*
 * Builds a matchmaking request with method code 1 whose body holds the current time under the key
 * date.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFindChallengeMatch extends RequestBaseSocial {

    private JSONObject body = new JSONObject();

    public RequestFindChallengeMatch(String authHeader) {
        super(authHeader);
        try {
            // The current time is wrapped in RODateTime, turned into JSON text by Gson and parsed
            // back into a JSONObject, so the date object's keys are whatever Gson writes for
            // RODateTime's fields.
            body.put("date", new JSONObject(new Gson().toJson(new RODateTime(System.currentTimeMillis()))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/challenges/matchmaking";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }
}
