/*
 * Reads a single feed activity with method code 0 and no body. Activity 5 gives
 * "/account/feed-activities/5", with no "/api/v2" base override.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedGetSingleActivity extends RequestBaseSocial {


    public RequestFeedGetSingleActivity(String bearer, long activityId) {
        super(bearer);
        setActivityId(activityId);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/"+getActivityId();
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
