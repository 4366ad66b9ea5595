/*
 * Sends method code 3 without a body to "/account/feed-activities/{id}/reactions".
 * RequestFeedAddReaction and RequestFeedGetReactions use the same path with codes 1 and 0.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedDeleteReaction extends RequestBaseSocial {

    public RequestFeedDeleteReaction(String bearer, long activityId) {
        super(bearer);
        setActivityId(activityId);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/"+getActivityId()+"/reactions";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
