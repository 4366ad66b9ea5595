/*
 * Posts a reaction to one comment of a feed activity with method code 1. The body carries the
 * reaction's "type" value and a "reacted_at" object with timestamp and offset in seconds. Activity
 * 5 and comment 9 give "/account/feed-activities/5/comments/9/reactions".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFeedAddCommentReaction extends RequestBaseSocial {

    private JSONObject body;

    public RequestFeedAddCommentReaction(String bearer, long activityId, long commentId, ROReactionType type) {
        super(bearer);
        setActivityId(activityId);
        setCommentId(commentId);
        body = new JSONObject();
        JSONObject timeObj = new JSONObject();
        SevenTimeStamp timeStamp = new SevenTimeStamp();
        try {
            timeObj.put("timestamp",timeStamp.getTimestampInSeconds());
            timeObj.put("offset", timeStamp.getOffsetInSeconds());
            // type.getValue() is read here, so a null type throws a NullPointerException, which
            // the catch below does not handle.
            body.put("type", type.getValue());
            body.put("reacted_at", timeObj);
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
        return "/account/feed-activities/"+getActivityId()+"/comments/"+getCommentId()+"/reactions";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }
}
