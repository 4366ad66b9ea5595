/*
 * Builds a bodyless request with method code 3 on a comment's reactions path; the add and get
 * comment-reaction requests use the same path with codes 1 and 0.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedDeleteCommentReaction extends RequestBaseSocial {

    public RequestFeedDeleteCommentReaction(String authHeader, long activityId, long commentId) {
        super(authHeader);
        setActivityId(activityId);
        setCommentId(commentId);
    }

    @Override
    public int getMethod() {
        return 3;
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
