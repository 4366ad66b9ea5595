/*
 * Wraps a profile together with the phone number and email it was matched by. Either match value
 * can be null.
 */
package com.zenveria.seven.service.api.components.social.resource;

import android.support.annotation.Nullable;

public class ROProfileConnection {

    private ROProfile profile;

    private String matched_phone_number;

    private String matched_email;


    public ROProfileConnection(ROProfile profile, String matched_phone_number, String matched_email) {
        this.profile = profile;
        this.matched_phone_number = matched_phone_number;
        this.matched_email = matched_email;
    }

    @Nullable
    public String getMatchedEmail() {
        return matched_email;
    }

    @Nullable
    public String getMatchedPhoneNumber() {
        return matched_phone_number;
    }

    public ROProfile getProfile() {
        return profile;
    }
}
