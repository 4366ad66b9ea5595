/*
 * Sends method code 3 without a body to a comment's reactions path, the same path
 * RequestFeedAddCommentReaction posts to with code 1. Activity 5 and comment 9 give
 * "/account/feed-activities/5/comments/9/reactions".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedDeleteCommentReaction extends RequestBaseSocial {

    public RequestFeedDeleteCommentReaction(String bearer, long activityId, long commentId) {
        super(bearer);
        setActivityId(activityId);
        setCommentId(commentId);

    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/"+getActivityId()+"/comments/"+getCommentId()+"/reactions";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
