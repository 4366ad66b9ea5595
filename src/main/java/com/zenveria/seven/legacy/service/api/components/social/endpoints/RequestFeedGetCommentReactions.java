/*
 * Builds a bodyless request with method code 0 that reads the reactions on one comment of a feed
 * activity, using the activity and comment ids kept in the base class.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedGetCommentReactions extends RequestBaseSocial {

    public RequestFeedGetCommentReactions(String authHeader, long activityId, long commentId) {
        super(authHeader);
        setActivityId(activityId);
        setCommentId(commentId);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/" + getActivityId() + "/comments/" + getCommentId() + "/reactions";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
