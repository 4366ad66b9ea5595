package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedGetCommentReactions extends RequestBaseSocial {
    public RequestFeedGetCommentReactions(String bearer, long activityId, long commentId) {
        super(bearer);
        setActivityId(activityId);
        setCommentId(commentId);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        // Same path as the add and delete comment-reaction requests; the method code tells them
        // apart.
        return "/account/feed-activities/"+getActivityId()+"/comments/"+getCommentId()+"/reactions";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
