/*
 * Builds a bodyless request with method code 0 for an activity's comments, under the /api/v2 base
 * path like the add-comment request on the same path.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedGetComments extends RequestBaseSocial {

    public RequestFeedGetComments(String authHeader, long activityId) {
        super(authHeader);
        setActivityId(activityId);
    }

    @Override
    public int getMethod() {
        return 0;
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
        return null;
    }
}
