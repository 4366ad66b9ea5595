/*
 * Builds the feed query for one user's profile with method code 0 and the inherited base path.
 * Like the main feed query, it assembles and stores the full path with its query string in the
 * constructor. Unlike it, there is no from filter, and blog-post types are dropped.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;

import org.json.JSONObject;

public class RequestFeedGetForProfile extends RequestBaseSocial {

    private String url;

    public RequestFeedGetForProfile(String authHeader,
                                    String subUserId,
                                    Integer limit,
                                    Integer offset,
                                    long excludeLaterThan,
                                    ROActivityType... includeParams) {
        super(authHeader);
        setUserId(subUserId);
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("/account/profiles/");
        // The id goes through the base getter, so a null subUserId gives
        // /account/profiles//feed-activities?.
        urlBuilder.append(getUserId());
        urlBuilder.append("/feed-activities?");

        if (limit != null) {
            urlBuilder.append("limit=");
            urlBuilder.append(limit);
            urlBuilder.append("&");
        }

        if (offset != null) {
            urlBuilder.append("offset=");
            urlBuilder.append(offset);
            urlBuilder.append("&");
        }

        urlBuilder.append("exclude-later-than=");
        urlBuilder.append(excludeLaterThan);
        urlBuilder.append("&");

        if (includeParams == null || includeParams.length == 0) {
            // With no types given, the default set comes from profileFetchValues rather than from
            // all values.
            includeParams = ROActivityType.profileFetchValues();
        }

        urlBuilder.append("include=");

        boolean isFirst = true;
        for (ROActivityType includeParam : includeParams) {
            // isFirst changes only when a value is written, so skipped blog-post types at the
            // start leave no leading comma; if every type is skipped, the path ends with an empty
            // include=.
            if (!includeParam.isBlogPost()) {
                if (!isFirst) {
                    urlBuilder.append(",");
                }
                urlBuilder.append(includeParam.getValue());
                isFirst = false;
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
