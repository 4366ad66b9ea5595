/*
 * Describes the API call that reports a feed comment by posting its id and a report time to
 * "/account/reported-comments".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFeedReportComment extends RequestBaseSocial {

    private JSONObject body;

    public RequestFeedReportComment(String accessToken, long commentId) {
        super(accessToken);

        body = new JSONObject();
        JSONObject reportedAt = new JSONObject();
        // The report time is taken when the request object is built, not when it is sent, as
        // seconds plus an offset in seconds.
        SevenTimeStamp sevenTimeStamp = new SevenTimeStamp();
        try {
            reportedAt.put("timestamp", sevenTimeStamp.getTimestampInSeconds());
            reportedAt.put("offset", sevenTimeStamp.getOffsetInSeconds());
            body.put("comment_id", commentId);
            body.put("reported_at", reportedAt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/reported-comments";
    }
}
