/*
 * Builds a comment request for one feed activity, sent with method code 1 under the /api/v2 base
 * path. Its JSON body carries the comment time, an optional parent comment, an empty mention map
 * and the text.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFeedAddComment extends RequestBaseSocial {

    private JSONObject body;
    private Long parentCommentId;

    public RequestFeedAddComment(String authHeader, long activityId, String content, Long parentCommentId) {
        super(authHeader);
        setActivityId(activityId);
        body = new JSONObject();
        this.parentCommentId = parentCommentId;

        JSONObject commentedAt = new JSONObject();
        // The time is taken when the request object is built, not when it is sent, and is stored
        // as separate timestamp and offset values.
        SevenTimeStamp now = SevenTimeStamp.now();
        try {
            commentedAt.put("timestamp", now.getTimestampInSeconds());
            commentedAt.put("offset", now.getOffsetInSeconds());
            body.put("commented_at", commentedAt);
            // The parent_id key is added only when a parent comment id is given; otherwise the key
            // is left out rather than sent as null.
            if (parentCommentId != null) body.put("parent_id", parentCommentId);
            body.put("users_mentioned", new JSONObject());
            body.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/" + getActivityId() + "/comments";
    }

    @Override
    public String getBasePath() {
        return "/api/v2";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    public Long getParentCommentId() {
        return parentCommentId;
    }
}
