/*
 * Represents a family of billing-related events whose name comes from the Type constant. The
 * one-argument constructor leaves referrer null and so produces a name-only event. The
 * three-argument form adds the referrer and a Yes/No answer whose key getAttributeKey picks from
 * the type. getFlurryData returns null, so these events use only the generic data.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class BillingEvent extends AnalyticsEvent {

    private String referrer;
    private final Type type;
    private boolean flag = false;

    public BillingEvent(Type type) {
        this.type = type;
    }

    public BillingEvent(Type type, String referrer, Boolean flag) {
        this.type = type;
        this.referrer = referrer;
        this.flag = flag;
    }

    /**
     * Picks the key for the Yes/No answer; e.g. UPGRADE_TO_YEARLY_MODAL_DISPLAYED with flag true
     * yields "Upgraded" set to "Yes". Types not listed fall through to an empty-string key.
     */
    private String getAttributeKey() {
        switch (type) {
            case PAYMENT_FAILED_MODAL_DISPLAYED:
                return "Tapped Update";
            case UPGRADE_TO_YEARLY_MODAL_DISPLAYED:
                return "Upgraded";
            case UPGRADE_TO_YEARLY_COMIC_DISPLAYED:
                return "Tapped";
            case CLUB_CANCELED_BILLING_ISSUE_MODAL_DISPLAYED:
                return "Tapped Join";
        }
        return "";
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        // Both attributes depend on referrer, so an event from the one-argument constructor never
        // records the flag, which defaults to false.
        if (referrer != null) {
            data.putAttribute("referrer", referrer);
            data.putAttribute(getAttributeKey(), getYesNoFromBool(flag));
        }
        return data;
    }

    @Override
    public String getEventName() {
        return type.getValue();
    }

    @Override
    public Map<String, String> getFlurryData() {
        return null;
    }

    public enum Type {
        PAYMENT_FAILED_NOTIFICATION_RECEIVED("Billing Retry Notification Received"),
        PAYMENT_FAILED_NOTIFICATION_TAPPED("Billing Retry Notification Tapped"),
        PAYMENT_FAILED_MODAL_DISPLAYED("Billing Retry Modal Displayed"),
        CLUB_CANCELED_BILLING_ISSUE_NOTIFICATION_RECEIVED("Club Canceled Billing Issue Notification Received"),
        CLUB_CANCELED_BILLING_ISSUE_NOTIFICATION_TAPPED("Club Canceled Billing Issue Notification Tapped"),
        CLUB_CANCELED_BILLING_ISSUE_MODAL_DISPLAYED("Club Canceled Billing Issue Modal Displayed"),
        UPGRADE_TO_YEARLY_MODAL_DISPLAYED("Save on 7 Club Tapped"),
        UPGRADE_TO_YEARLY_COMIC_DISPLAYED("Save on 7 Club Displayed");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }
}
