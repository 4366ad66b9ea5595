/*
 * Builds the profile lookup for one account. The constructor stores the account id through the
 * inherited setter, and getPath reads it back and picks the extended or the plain profile
 * collection according to the flag.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import org.json.JSONObject;

public class RequestGetProfile extends RequestBaseSocial {

    private boolean extendedProfile;

    public RequestGetProfile(String accessToken, String accountId, boolean extendedProfile) {
        super(accessToken);
        setUserId(accountId);
        this.extendedProfile = extendedProfile;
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
        // With accountId "a1", extended gives /account/extended-profiles/a1 and plain gives
        // /account/profiles/a1. The id is appended exactly as given.
        return "/account/" + (extendedProfile ? "extended-profiles" : "profiles") + "/" + getUserId() ;
    }

}
