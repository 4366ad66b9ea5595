/*
 * Looks up the feed activity linked to a resource with method code 0 under "/api/v2". It extends
 * the RequestBaseSocial imported from the legacy package.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;

import org.json.JSONObject;

public class RequestGetFeedActivityForResource extends RequestBaseSocial {

    private long resourceId;
    private String activityType;
    @Nullable
    private String accountId;

    public RequestGetFeedActivityForResource(String bearer, long resourceId, ROActivityType type, @Nullable String accountId) {
        super(bearer);
        this.resourceId = resourceId;
        // The type value is read here, so a null type throws at construction.
        activityType = type.getValue();
        this.accountId = accountId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getBasePath() {
        return "/api/v2";
    }

    @Override
    public String getPath() {
        // Rebuilt on each call. Resource 42 with account "abc" gives
        // "/account/resources-to-feed-activities/42?type=" plus the type value and
        // "&account_id=abc". A null account drops that parameter.
        String path = "/account/resources-to-feed-activities/" + resourceId + "?type=" + activityType;
        if (accountId != null) {
            path += "&account_id=" + accountId;
        }
        return path;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
