/*
 * Sends a list of notifications back to the server as a PUT, wrapped under "data" in a JSON body.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPutNotifications extends RequestBaseSocial {

    private JSONObject body;

    public RequestPutNotifications(String serverUrl, List<RONotification> notifications) {
        super(serverUrl);

        body = new JSONObject();
        try {
            // Gson writes the list as JSON array text, which JSONArray then parses back. If
            // parsing fails, for example because Gson writes a null list as the text null, the
            // stack trace is printed and the body goes out as an empty object.
            body.put("data", new JSONArray(new Gson().toJson(notifications)));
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
        return "/account/notifications";
    }
}
