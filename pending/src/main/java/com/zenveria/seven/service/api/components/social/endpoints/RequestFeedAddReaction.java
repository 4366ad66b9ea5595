/*
 * Posts a reaction on a whole feed activity with method code 1. The body holds the reaction "type"
 * value and a "reacted_at" object of timestamp and offset in seconds. Activity 5 gives
 * "/account/feed-activities/5/reactions".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFeedAddReaction extends RequestBaseSocial {

    private JSONObject body;

    public RequestFeedAddReaction(String bearer, long activityId, ROReactionType type) {
        super(bearer);
        setActivityId(activityId);
        body = new JSONObject();
        JSONObject timeObj = new JSONObject();
        SevenTimeStamp timeStamp = new SevenTimeStamp();
        try {
            timeObj.put("timestamp",timeStamp.getTimestampInSeconds());
            timeObj.put("offset", timeStamp.getOffsetInSeconds());
            body.put("type", type.getValue());
            body.put("reacted_at", timeObj);
        } catch (JSONException e) {
            // Only JSONException is caught and printed, so the body can be sent without keys that
            // come after a failing put.
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/"+getActivityId()+"/reactions";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }
}
