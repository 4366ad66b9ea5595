/*
 * Changes the state of an existing connection to one account. The id is stored through the
 * inherited setter and used in the same connections path as RequestPostConnection, while the body
 * holds only the new status. getMethod returns code 2.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPutConnection extends RequestBaseSocial {

    private JSONObject body;

    public RequestPutConnection(String accessToken, String accountId, String connectionState) {
        super(accessToken);
        setUserId(accountId);
        body = new JSONObject();
        // A JSONException is printed and leaves the body empty.
        try {
            body.put("status", connectionState);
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
        return "/account/profiles/" + getUserId() + "/connections";
    }
}
