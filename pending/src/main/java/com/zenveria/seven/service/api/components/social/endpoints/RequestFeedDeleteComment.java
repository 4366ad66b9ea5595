/*
 * Sends method code 3 without a body to one comment's path. Activity 5 and comment 9 give
 * "/account/feed-activities/5/comments/9". Both ids are primitives, so they are always set.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedDeleteComment extends RequestBaseSocial {
    public RequestFeedDeleteComment(String bearer, long activityId, long commentId) {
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
        return "/account/feed-activities/"+getActivityId()+"/comments/"+getCommentId();
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
