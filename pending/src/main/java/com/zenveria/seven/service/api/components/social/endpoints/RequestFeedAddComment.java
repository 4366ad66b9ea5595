/*
 * Posts a comment on a feed activity with method code 1 under the "/api/v2" base path. The
 * constructor builds the whole JSON body once. It holds a "commented_at" object with the current
 * time in seconds and its offset, an optional "parent_id" for replies, an empty "users_mentioned"
 * object and the text.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFeedAddComment extends RequestBaseSocial {

    private JSONObject body;
    /**
     * Also kept outside the body so callers can read which comment this one replies to. Null means
     * a top-level comment.
     */
    private Long parentCommentId = null;

    public RequestFeedAddComment(String bearer, long activityId, String content, @Nullable Long parentCommentId) {
        super(bearer);
        setActivityId(activityId);
        body = new JSONObject();
        this.parentCommentId = parentCommentId;
        JSONObject timeObj = new JSONObject();
        SevenTimeStamp timeStamp = SevenTimeStamp.now();
        try {
            timeObj.put("timestamp", timeStamp.getTimestampInSeconds());
            timeObj.put("offset", timeStamp.getOffsetInSeconds());
            body.put("commented_at", timeObj);
            // For top-level comments the key is left out entirely rather than sent as null.
            if(parentCommentId != null) {
                body.put("parent_id", parentCommentId);
            }
            body.put("users_mentioned", new JSONObject());
            body.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getBasePath() {
        return "/api/v2";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/"+getActivityId()+"/comments";
    }

    @Nullable
    public Long getParentCommentId() {
        return parentCommentId;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }
}
