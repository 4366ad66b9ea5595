/*
 * Describes a GET with no body that fetches one user's achievements, using the shared social
 * request base.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.android.volley.Request;

import org.json.JSONObject;

public class RequestGetAchievements extends RequestBaseSocial {

    public RequestGetAchievements(String serverUrl, long userSevenId) {
        super(serverUrl);
        setUserId(String.valueOf(userSevenId));
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getPath() {
        // Built on each call from the user id stored by the constructor: user 42 gives
        // /account/profiles/42/achievements.
        return "/account/profiles/" + getUserId() + "/achievements";
    }

}
