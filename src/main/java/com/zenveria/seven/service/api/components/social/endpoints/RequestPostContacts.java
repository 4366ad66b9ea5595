/*
 * Social API request that uploads a list of email addresses as a JSON array under emails to
 * /account/contacts. The user token is handed to the base request.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPostContacts extends RequestBaseSocial {

    public JSONObject body;

    public RequestPostContacts(String userToken, List<String> emails) {
        super(userToken);
        body = new JSONObject();
        try {
            // A JSONException is only printed, leaving the body empty.
            body.put("emails", new JSONArray(emails));
        }catch (JSONException e){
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
        return "/account/contacts";
    }
}
