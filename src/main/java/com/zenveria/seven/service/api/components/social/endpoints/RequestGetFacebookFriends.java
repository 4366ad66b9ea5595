/*
 * Social API request that sends the Facebook user id and access token as a JSON body to
 * /account/facebook-friends. The user token is handed to the base request.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestGetFacebookFriends extends RequestBaseSocial {

    public JSONObject body;

    public RequestGetFacebookFriends(String userToken, String facebookUserId, String accessToken) {
        super(userToken);
        body = new JSONObject();
        // A JSONException is only printed, so the body can end up without these keys. A null value
        // also leaves its key out.
        try {
            body.put("facebook_user_id", facebookUserId);
            body.put("access_token", accessToken);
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
        return "/account/facebook-friends";
    }
}
