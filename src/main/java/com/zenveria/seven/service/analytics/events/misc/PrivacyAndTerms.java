/*
 * Analytics event for showing the privacy policy or the terms of use. Unlike most events here, the
 * event name itself varies: it is the label of the chosen type, and the referrer goes in the
 * Referer attribute.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class PrivacyAndTerms extends AnalyticsEvent {

    /**
     * Each label is used as the whole event name, not as an attribute value.
     */
    public enum Type {

        PRIVACY_POLICY("Privacy Policy Displayed"),
        TERMS_AND_CONDITIONS("Terms of Use Displayed");

        String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public Type type;
    public Referrer referrer;

    public PrivacyAndTerms(Type type, Referrer referrer) {
        this.type = type;
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return type.getValue();
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }
}
