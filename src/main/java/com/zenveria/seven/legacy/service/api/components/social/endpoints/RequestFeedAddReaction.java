/*
 * Builds a reaction request on a whole feed activity with method code 1; it has the same body
 * shape as the comment-reaction request, but the path carries no comment id.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFeedAddReaction extends RequestBaseSocial {

    private JSONObject body;

    public RequestFeedAddReaction(String authHeader, long activityId, ROReactionType type) {
        super(authHeader);
        setActivityId(activityId);
        body = new JSONObject();

        JSONObject reactedAt = new JSONObject();
        // The reacted_at time is read at construction, so it reflects when this object was built.
        SevenTimeStamp now = new SevenTimeStamp();
        try {
            reactedAt.put("timestamp", now.getTimestampInSeconds());
            reactedAt.put("offset", now.getOffsetInSeconds());
            // A JSONException is printed and leaves the body with only the keys put before it,
            // while a null type throws out of the constructor instead.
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
        return "/account/feed-activities/" + getActivityId() + "/reactions";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }
}
