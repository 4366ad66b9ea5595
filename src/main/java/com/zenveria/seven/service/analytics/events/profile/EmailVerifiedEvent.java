/*
 * Records email verification results under one of three event names chosen by Type. Success is
 * always sent. The verification method is sent only for the EMAIL_VERIFIED type and is set only by
 * the three-argument constructor.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class EmailVerifiedEvent extends AnalyticsEvent {

    public enum Type {
        EMAIL_VERIFIED("Email Verified"),
        EMAIL_VERIFIED_DEEP_LINK("Email Verified (Deeplink)"),
        EMAIL_VERIFIED_MANUAL("Email Verified (Manual)");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    public Type type;
    public String success;
    public String method;

    /**
     * Leaves method null, which suits the DEEP_LINK and MANUAL types because their data omits the
     * method.
     */
    public EmailVerifiedEvent(Type type, Boolean isSuccess) {
        this.type = type;
        this.success = getYesNoFromBool(isSuccess);
    }

    public EmailVerifiedEvent(Type type, Boolean isSuccess, Boolean isDeepLink) {
        this.type = type;
        this.success = getYesNoFromBool(isSuccess);
        // A true flag gives "Deep Link" and false gives "Manual".
        this.method = isDeepLink ? "Deep Link" : "Manual";
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute("Success", success);
        if (type == Type.EMAIL_VERIFIED) data.putAttribute("Method", method);

        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return type.getValue();
    }
}
