/*
 * Builds a feed query with method code 0 under the /api/v2 base path. The constructor assembles
 * the whole path with its query string once and stores it, and getPath only returns that stored
 * text.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions;

import org.json.JSONObject;

public class RequestFeedGet extends RequestBaseSocial {

    private String url;

    public RequestFeedGet(String authHeader, Integer limit, Integer offset, long excludeLaterThan, UserActivityOptions options, ROActivityType... includeParams) {
        super(authHeader);

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("/account/feed-activities?");

        // Each optional parameter is added with a trailing ampersand only when it is present;
        // include is always appended last, so the string never ends with a stray ampersand.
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

        if (options != null) {
            String fromCondition = "";
            // Any other option value leaves fromCondition empty, so the from parameter is skipped,
            // the same as passing null.
            switch (options) {
                case ONLY_ME:
                    fromCondition = "self";
                    break;
                case ONLY_FRIENDS:
                    fromCondition = "friends";
                    break;
                case ME_AND_FRIENDS:
                    fromCondition = "all";
                    break;
                default:
                    break;
            }
            if (!fromCondition.isEmpty()) {
                urlBuilder.append("from=");
                urlBuilder.append(fromCondition);
                urlBuilder.append("&");
            }
        }

        urlBuilder.append("exclude-later-than=");
        urlBuilder.append(excludeLaterThan);
        urlBuilder.append("&");

        // When no activity types are given, every ROActivityType value is requested.
        if (includeParams == null || includeParams.length == 0) {
            includeParams = ROActivityType.values();
        }

        urlBuilder.append("include=");

        // isFirst puts commas only between values. With limit 20, no offset, ONLY_FRIENDS, cutoff
        // 1000 and types A and B, the path is
        // /account/feed-activities?limit=20&from=friends&exclude-later-than=1000&include=A,B,
        // where A and B are their getValue texts.
        boolean isFirst = true;
        for (ROActivityType includeParam : includeParams) {
            if (!isFirst) {
                urlBuilder.append(",");
            }
            urlBuilder.append(includeParam.getValue());
            isFirst = false;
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
