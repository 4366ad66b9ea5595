/*
 * Builds a bodyless request with method code 3 that addresses one comment of one feed activity by
 * both ids; activity 7 and comment 9 give /account/feed-activities/7/comments/9.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedDeleteComment extends RequestBaseSocial {

    public RequestFeedDeleteComment(String authHeader, long activityId, long commentId) {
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
        return "/account/feed-activities/" + getActivityId() + "/comments/" + getCommentId();
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
