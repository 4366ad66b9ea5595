/*
 * Records which single profile field the user changed; one event is built per field, and the
 * field's readable label becomes the "Changed" attribute.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ProfileEdited extends AnalyticsEvent {
    /**
     * Each constant carries the label sent to analytics; getValue is private but still reachable
     * from the enclosing event, and renaming a label changes the reported data.
     */
    public enum Type {
        FIRST_NAME("First name"),
        LAST_NAME("Last name"),
        USERNAME("Username"),
        BIO("Bio"),
        LOCATION("Location"),
        EMAIL("Email"),
        PICTURE("Picture");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    public Type changedType;

    public ProfileEdited(Type changedType) {
        this.changedType = changedType;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Profile Edited";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Changed", changedType.getValue());
        return eventData;
    }
}
