package com.zenveria.seven.service.api.components.social.resource;

/**
 * Same shape as ROProfileConnection, but the matched values carry no nullable marking here.
 * Nothing stops them being null.
 */
public class ROProfileContact {

    private ROProfile profile;

    private String matched_phone_number;

    private String matched_email;


    public ROProfileContact(ROProfile profile, String matched_phone_number, String matched_email) {
        this.profile = profile;
        this.matched_phone_number = matched_phone_number;
        this.matched_email = matched_email;
    }

    public String getMatchedEmail() {
        return matched_email;
    }

    public String getMatchedPhoneNumber() {
        return matched_phone_number;
    }

    public ROProfile getProfile() {
        return profile;
    }
}
