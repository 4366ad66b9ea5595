/*
 * Logs a manual edit to one body detail as "Body Detail Manually Changed". The nested TypeChanged
 * enum names which detail changed.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class BodyDetailChanged extends AnalyticsEvent {

    /**
     * Each constant carries the label sent as the "Changed" attribute, e.g. HEARTRATE is sent as
     * "HeartRate Max". Renaming a constant leaves the label alone, but editing its string changes
     * what is sent.
     */
    public enum TypeChanged {
        DOB("DOB"),
        GENDER("Gender"),
        HEARTRATE("HeartRate Max"),
        WEIGHT("Weight"),
        HEIGHT("Height");

        String value;

        TypeChanged(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public TypeChanged changedType;

    public BodyDetailChanged(TypeChanged changedType) {
        this.changedType = changedType;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Body Detail Manually Changed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // changedType must be non-null, as its label is read here.
        eventData.putAttribute("Changed", changedType.getValue());
        return eventData;
    }
}
