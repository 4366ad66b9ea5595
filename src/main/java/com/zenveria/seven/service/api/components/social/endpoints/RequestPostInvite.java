/*
 * Issues a challenge, targeted by an account id, a challenge id, a challenge link id, or any mix
 * of these. The constructor rejects the case where all three are null. It then writes each
 * non-null one into the body together with the current date. getPath, getMethod and getArguments
 * return fixed values.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPostInvite extends RequestBaseSocial {

    private JSONObject body;

    public RequestPostInvite(@Nullable String accessToken, @Nullable String challengedAccountId, @Nullable Long challengeId, @Nullable String challengeLinkId) {
        super(accessToken);

        // Throws IllegalStateException before any body exists. One non-null value is enough: with
        // only challengeId 5, the body holds challenge_id 5 and date.
        if (challengedAccountId == null && challengeId == null && challengeLinkId == null) {
            throw new IllegalStateException("either one of challengedAccountId, challengeId or challengeLinkId needed!");
        }

        body = new JSONObject();
        try {
            if (challengedAccountId != null)
                body.put("challenged_account_id", challengedAccountId);
            if (challengeId != null)
                body.put("challenge_id", challengeId);
            if (challengeLinkId != null)
                body.put("challenge_link_id", challengeLinkId);
            // The current time in milliseconds is wrapped in RODateTime, turned into a JSON string
            // by Gson and parsed back, so the date's keys follow the Gson mapping of RODateTime.
            body.put("date", new JSONObject(new Gson().toJson(new RODateTime(System.currentTimeMillis()))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/challenges";
    }

    /**
     * Overridden to return null rather than whatever the base class supplies.
     */
    @Override
    public Object getArguments() {
        return null;
    }

}
