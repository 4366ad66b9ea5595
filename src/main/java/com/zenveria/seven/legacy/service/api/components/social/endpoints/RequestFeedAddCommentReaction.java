/*
 * Builds a reaction request on one comment of a feed activity, sent with method code 1. Both ids
 * live in the base class, and the path takes the form
 * /account/feed-activities/{activity}/comments/{comment}/reactions.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFeedAddCommentReaction extends RequestBaseSocial {

    private JSONObject body;

    public RequestFeedAddCommentReaction(String authHeader, long activityId, long commentId, ROReactionType type) {
        super(authHeader);
        setActivityId(activityId);
        setCommentId(commentId);
        body = new JSONObject();

        JSONObject reactedAt = new JSONObject();
        // The reacted_at time comes from a time stamp made while this object is constructed, so a
        // request built early and sent later carries the build time.
        SevenTimeStamp now = new SevenTimeStamp();
        try {
            reactedAt.put("timestamp", now.getTimestampInSeconds());
            reactedAt.put("offset", now.getOffsetInSeconds());
            // A null type throws NullPointerException here, which escapes the constructor because
            // only JSONException is caught; a JSONException is printed and leaves the earlier keys
            // in place.
            body.put("type", type.getValue());
            body.put("reacted_at", reactedAt);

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
        return "/account/feed-activities/" + getActivityId() + "/comments/" + getCommentId() + "/reactions";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }
}
