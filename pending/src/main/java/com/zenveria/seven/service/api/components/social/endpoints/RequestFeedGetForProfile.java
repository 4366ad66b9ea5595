/*
 * Fetches one profile's feed with method code 0. Like RequestFeedGet, it builds the full path and
 * query once in the constructor. Unlike RequestFeedGet, it puts the author id in the path and
 * falls back to ROActivityType.profileFetchValues() instead of every value. It also drops
 * blog-post types and keeps the inherited base path, since getBasePath is not overridden here.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;

import org.json.JSONObject;

public class RequestFeedGetForProfile extends RequestBaseSocial {

    private String url;

    public RequestFeedGetForProfile(String bearer, String authorId, @Nullable Integer limit, @Nullable Integer offset,
                                    long excludeLaterThan, @Nullable ROActivityType... activitiesToInclude) {
        super(bearer);
        setUserId(authorId);
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("/account/profiles/");
        // Read back through getUserId, so a null author id gives
        // "/account/profiles//feed-activities?".
        urlBuilder.append(getUserId());
        urlBuilder.append("/feed-activities?");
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

        if(activitiesToInclude == null || activitiesToInclude.length == 0) {
            activitiesToInclude = ROActivityType.profileFetchValues();
        }
        boolean tmpUseDelimiter = false;

        urlBuilder.append("include=");
        // Blog-post types are skipped even when passed explicitly. The comma flag changes only
        // after a value is appended, so skipping the first type leaves no leading comma. A list of
        // only blog posts leaves "include=" empty.
        for(ROActivityType activityType : activitiesToInclude) {
            if(!activityType.isBlogPost()) {
                if (tmpUseDelimiter) {
                    urlBuilder.append(",");
                }
                tmpUseDelimiter = true;
                urlBuilder.append(activityType.getValue());
            }
        }

        url = urlBuilder.toString();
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
