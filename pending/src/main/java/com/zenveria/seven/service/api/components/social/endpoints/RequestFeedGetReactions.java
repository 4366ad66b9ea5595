/*
 * Reads the reactions on one feed activity with method code 0 and no body. Activity 5 gives
 * "/account/feed-activities/5/reactions", the path RequestFeedAddReaction posts to.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedGetReactions extends RequestBaseSocial {

    public RequestFeedGetReactions(String bearer, long activityId) {
        super(bearer);
        setActivityId(activityId);
    }

    @Override
    public int getMethod() {
        return 0;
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
