/*
 * Fetches a page of the account feed with method code 0 under "/api/v2". The constructor turns the
 * optional limit and offset, a required cut-off value and the types to include into one query
 * string. It stores that string in url, and getPath returns it unchanged.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;

import org.json.JSONObject;

public class RequestFeedGet extends RequestBaseSocial {

    private String url = "/account/feed-activities?";

    public RequestFeedGet(String bearer, @Nullable Integer limit, @Nullable Integer offset,
                          long excludeLaterThan, @Nullable ROActivityType... activitiesToInclude) {
        super(bearer);
        // Each optional part ends in "&" and "include=" always comes last, so no separator trails.
        // Limit 20, no offset, cut-off 1000 and types a and b give
        // "?limit=20&exclude-later-than=1000&include=" followed by the two values joined by a
        // comma.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("/account/feed-activities?");
        if(limit != null) {
            urlBuilder.append("limit=");
            urlBuilder.append(limit);
            urlBuilder.append("&");
        }
        if(offset != null) {
            urlBuilder.append("offset=");
            urlBuilder.append(offset);
            urlBuilder.append("&");
        }
        urlBuilder.append("exclude-later-than=");
        urlBuilder.append(excludeLaterThan);
        urlBuilder.append("&");

        // Null or empty types fall back to every ROActivityType value.
        if(activitiesToInclude == null || activitiesToInclude.length == 0) {
            activitiesToInclude = ROActivityType.values();
        }
        boolean tmpUseDelimiter = false;

        urlBuilder.append("include=");
        for(ROActivityType activityType : activitiesToInclude) {
            if(tmpUseDelimiter) {
                urlBuilder.append(",");
            }
            tmpUseDelimiter = true;
            urlBuilder.append(activityType.getValue());
        }

        url = urlBuilder.toString();
    }

    @Override
    public String getBasePath() {
        return "/api/v2";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return url;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
