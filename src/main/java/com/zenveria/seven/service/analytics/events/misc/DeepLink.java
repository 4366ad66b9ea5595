/*
 * Analytics event for opening a deep link. The label of the link type is stored once, at
 * construction, as the Type attribute, and every call returns that same data object.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class DeepLink extends AnalyticsEvent {

    /**
     * Each constant carries the label that is sent as the Type attribute.
     */
    public enum DeepLinkType {
        EMAIL_VERIFY("Verify Email"),
        NOTIFICATION("Notification");

        String value;

        DeepLinkType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public AnalyticsEventData eventData;

    public DeepLink(DeepLinkType type) {
        eventData = new AnalyticsEventData();
        eventData.putAttribute("Type", type.getValue());
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Deeplink Open";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        return eventData;
    }
}
