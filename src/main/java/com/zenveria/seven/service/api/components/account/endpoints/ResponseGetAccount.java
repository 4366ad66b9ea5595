/*
 * Maps the account response through Gson's SerializedName keys and turns the raw fields into ready
 * values. The email object is split into an address and a verified flag, and the marketing level
 * string becomes an enum.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel;

public class ResponseGetAccount {
    @SerializedName("email")
    private Email email;

    @SerializedName("marketing_level")
    private String marketingLevel;

    @SerializedName("referral_link")
    private String referralLink;

    @SerializedName("referred_by_code")
    private String referredByCode;

    /**
     * Requires the email object to have been present, since a null email throws
     * NullPointerException inside extractAddress. isEmailVerified has the same requirement.
     */
    public String getEmailAddress() {
        return Email.extractAddress(email);
    }

    /**
     * A missing marketing_level gives UNKNOWN; any other string is mapped by fromRemoteValue.
     */
    public ROMarketingLevel getMarketingLevel() {
        if (marketingLevel == null)
            return ROMarketingLevel.UNKNOWN;
        return ROMarketingLevel.fromRemoteValue(marketingLevel);
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getReferredByCode() {
        return referredByCode;
    }

    public boolean isEmailVerified() {
        return Email.extractVerified(email);
    }

    public class Email {
        @SerializedName("address")
        private String address;

        /**
         * Primitive, so an absent verified key reads as false.
         */
        @SerializedName("verified")
        private boolean verified;

        private Email() {}

        public static String extractAddress(Email email) {
            return email.address;
        }

        public static boolean extractVerified(Email email) {
            return email.verified;
        }
    }
}
