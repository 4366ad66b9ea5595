/*
 * Builds a bodyless request with method code 0 that reads the reactions on one feed activity,
 * using the activity id held in the base class.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedGetReactions extends RequestBaseSocial {

    public RequestFeedGetReactions(String authHeader, long activityId) {
        super(authHeader);
        setActivityId(activityId);
    }

    @Override
    public int getMethod() {
        return 0;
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
