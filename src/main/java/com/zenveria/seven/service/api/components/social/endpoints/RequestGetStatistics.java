/*
 * Requests the statistics of one account. The id is stored through the inherited setter and read
 * back by getPath, so id a1 gives /account/profiles/a1/statistics, and no body is sent.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import org.json.JSONObject;

public class RequestGetStatistics extends RequestBaseSocial {

    public RequestGetStatistics(String accessToken, String accountId) {
        super(accessToken);
        setUserId(accountId);
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/profiles/" + getUserId() + "/statistics";
    }
}
