/*
 * Builds a bodyless request with method code 3 on an activity's reactions path; the add and get
 * reaction requests share this path with codes 1 and 0.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedDeleteReaction extends RequestBaseSocial {

    public RequestFeedDeleteReaction(String authHeader, long activityId) {
        super(authHeader);
        setActivityId(activityId);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/" + getActivityId() + "/reactions";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
