/*
 * Builds a bodyless request with method code 0 for one feed activity by its id; an id of 15 gives
 * /account/feed-activities/15.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedGetSingleActivity extends RequestBaseSocial {

    public RequestFeedGetSingleActivity(String authHeader, long activityId) {
        super(authHeader);
        setActivityId(activityId);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/" + getActivityId();
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
