/*
 * Sends a PUT whose body carries only the seen_all flag for notifications.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPutNotificationsMeta extends RequestBaseSocial {

    /**
     * The body is created along with the field, so it is never null; if the put below fails, an
     * empty object is sent.
     */
    private JSONObject body = new JSONObject();

    public RequestPutNotificationsMeta(String serverUrl, boolean seenAll) {
        super(serverUrl);

        try {
            body.put("seen_all", seenAll);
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
        return Request.Method.PUT;
    }

    @Override
    public String getPath() {
        return "/account/notifications-meta";
    }
}
