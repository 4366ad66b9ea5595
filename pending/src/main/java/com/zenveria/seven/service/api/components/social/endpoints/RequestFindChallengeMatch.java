/*
 * Posts to the challenge matchmaking path with method code 1. Its body field "date" holds the
 * construction time as an RODateTime.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFindChallengeMatch extends RequestBaseSocial {
    private JSONObject body = new JSONObject();

    public RequestFindChallengeMatch(String bearer) {
        super(bearer);
        try {
            // Gson writes the RODateTime as a JSON string, and org.json parses it back so it can
            // nest inside body. If parsing fails, the error is printed and "date" is missing.
            JSONObject jsonDate = new JSONObject(new Gson().toJson(new RODateTime(System.currentTimeMillis())));
            body.put("date", jsonDate);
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
