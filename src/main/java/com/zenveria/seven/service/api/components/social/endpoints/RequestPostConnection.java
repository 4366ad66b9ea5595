/*
 * Creates a connection to another account in a given state and sends it as a JSON body with method
 * code 1. The constructor builds the whole body at once and captures the current time, so
 * initiated_at records when the request object was made, not when it is sent.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPostConnection extends RequestBaseSocial {

    private JSONObject body;

    public RequestPostConnection(String accessToken, String accountId, String connectionState) {
        super(accessToken);
        setUserId(accountId);
        SevenTimeStamp now = SevenTimeStamp.now();
        body = new JSONObject();
        // If a put throws, the stack trace is printed and the body keeps only the keys added
        // before the failure.
        try {
            body.put("status", connectionState);
            JSONObject initiatedAt = new JSONObject();
            // The value comes from getTimestampInSeconds, while the offset below is divided by
            // 1000, so an offset of 3600000 is sent as 3600.
            initiatedAt.put("timestamp", now.getTimestampInSeconds());
            initiatedAt.put("offset", now.getOffset() / 1000); // pass in seconds
            body.put("initiated_at", initiatedAt);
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
        return "/account/profiles/" + getUserId() + "/connections";
    }

}
