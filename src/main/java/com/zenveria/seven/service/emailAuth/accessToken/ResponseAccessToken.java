/*
 * Gson fills the three fields from the JSON keys auth_id, access_token and refresh_token when
 * NetworkResponseHandler parses a successful ACCESS_TOKEN reply, and NetworkCoordinator reads them
 * through the getters.
 */
package com.zenveria.seven.service.emailAuth.accessToken;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.service.emailAuth.BaseType;
import com.zenveria.seven.service.emailAuth.ResponseBase;

public class ResponseAccessToken extends ResponseBase {

    @SerializedName("auth_id")
    private long authId;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public long getAuthId(){
        return authId;
    }

    /**
     * Gives the numeric id as decimal text, e.g. 42 becomes "42"; this is the form
     * AccessCodeListener receives, and a reply without auth_id yields "0".
     */
    public String getAuthIdStr(){
        return String.valueOf(authId);
    }

    public String getRefreshToken(){
        return refreshToken;
    }

    @Override
    public BaseType getType() {
        return BaseType.ACCESS_TOKEN;
    }
}
