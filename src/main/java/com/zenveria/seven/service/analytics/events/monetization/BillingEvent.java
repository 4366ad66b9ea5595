/*
 * Reports billing notifications, billing modals and upsell displays from one class, with the
 * chosen Type supplying the event name. When a referrer is given, the data also holds the referrer
 * and one action attribute whose key depends on the type and whose value comes from the flag.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class BillingEvent extends AnalyticsEvent {

    /**
     * Each string is the event name that getEventName sends; the notification constants have no
     * action name.
     */
    public enum Type {
        PAYMENT_FAILED_NOTIFICATION_RECEIVED ("Billing Retry Notification Received"),
        PAYMENT_FAILED_NOTIFICATION_TAPPED ("Billing Retry Notification Tapped"),
        PAYMENT_FAILED_MODAL_DISPLAYED ("Billing Retry Modal Displayed"),
        CLUB_CANCELED_BILLING_ISSUE_NOTIFICATION_RECEIVED ("Club Canceled Billing Issue Notification Received"),
        CLUB_CANCELED_BILLING_ISSUE_NOTIFICATION_TAPPED ("Club Canceled Billing Issue Notification Tapped"),
        CLUB_CANCELED_BILLING_ISSUE_MODAL_DISPLAYED ("Club Canceled Billing Issue Modal Displayed"),

        SUBSCRIPTION_ENDED_NOTIFICATION_RECEIVED ("Subscription Ended Notification Received"),
        SUBSCRIPTION_ENDED_NOTIFICATION_TAPPED("Subscription Ended Notification Tapped"),
        SUBSCRIPTION_ENDED_MODAL_DISPLAYED("Subscription Ended Modal Displayed"),


        UPGRADE_TO_YEARLY_MODAL_DISPLAYED ("Save on 7 Club Tapped"),
        UPGRADE_TO_YEARLY_COMIC_DISPLAYED ("Save on 7 Club Displayed"); //action name TAPPED

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return this.value;
        }
    }

    public final Type type;
    public String referrer;
    public boolean flag = false;

    /**
     * Leaves referrer null, so getEventData returns no attributes for events built this way.
     */
    public BillingEvent(Type type) {
        this.type = type;
    }

    public BillingEvent(Type type, String referrer, Boolean flag) {
        this.type = type;
        this.referrer = referrer;
        this.flag = flag;
    }

    /**
     * Maps the five modal or comic types to the key for the user's action, and every other type
     * falls through to the empty string. For example, PAYMENT_FAILED_MODAL_DISPLAYED yields
     * "Tapped Update".
     */
    public final String getActionName() {
        switch (type) {
            case UPGRADE_TO_YEARLY_MODAL_DISPLAYED: return "Upgraded";
            case PAYMENT_FAILED_MODAL_DISPLAYED: return "Tapped Update";
            case SUBSCRIPTION_ENDED_MODAL_DISPLAYED: return "Tapped Joined 7 Club";
            case CLUB_CANCELED_BILLING_ISSUE_MODAL_DISPLAYED: return "Tapped Join";
            case UPGRADE_TO_YEARLY_COMIC_DISPLAYED: return "Tapped";
        }
        return "";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        // Without a referrer nothing is attached, even for types that have an action name.
        if (referrer != null) {
            data.putAttribute("referrer", referrer);
            data.putAttribute(getActionName(), getYesNoFromBool(flag));
        }
        return data;
    }

    @NonNull
    @Override
    public String getEventName() {
        return type.getValue();
    }
}
