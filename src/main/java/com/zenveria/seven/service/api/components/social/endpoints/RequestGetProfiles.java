/*
 * Lists the profiles linked to one account, filtered by a status string sent as a query parameter.
 * The constructor stores the user id, the status and the extended flag, and getPath combines them.
 * getConnectionType and isExtendedProfile give the same inputs back, with the status turned into
 * an ROConnectionStatus.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;

import org.json.JSONObject;

public class RequestGetProfiles extends RequestBaseSocial {

    private boolean extendedProfile;
    private String status;

    public RequestGetProfiles(String accessToken, String userId, String status, boolean extendedProfile) {
        super(accessToken);
        setUserId(userId);
        this.status = status;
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
        // For user u1, status s and extended set, the path is
        // /account/profiles/u1/extended-profiles?status=s. The status is concatenated as is, so a
        // null status yields the text null.
        String path = "/account/profiles/" + getUserId() + (extendedProfile ? "/extended-profiles" : "/profiles") + "?status=" + status ;
        return path;
    }

    public ROConnectionStatus getConnectionType() {
       // Converted from the raw string on each call through ROConnectionStatus.getForRemoteValue;
       // the enum is not cached.
       return ROConnectionStatus.getForRemoteValue(status);
    }

    public boolean isExtendedProfile() {
        return extendedProfile;
    }
}
