/*
 * Holds one contact match returned by the remote API: the matched profile and the email address
 * that matched it, filled by Gson from the "profile" and "matched_email" keys.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class ROProfileContact {
    @SerializedName("profile")
    private ROProfile profile;
    @SerializedName("matched_email")
    private String matchedEmail;

    public ROProfileContact() {
    }

    public ROProfileContact(ROProfile profile, String matchedEmail) {
        this.profile = profile;
        this.matchedEmail = matchedEmail;
    }

    public ROProfile getProfile() {
        return profile;
    }

    public String getMatchedEmail() {
        return matchedEmail;
    }
}
