/*
 * Logs a change to one workout interval setting, with the nested IntervalType naming which setting
 * changed.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class IntervalSettingChanged extends AnalyticsEvent {

    /**
     * Only the labels are sent, not the constant names, e.g. PAUSE_TIME goes out as "Pause Time".
     * Editing a label therefore changes what analytics receives.
     */
    public enum IntervalType {
        COUNTDOWN("Countdown"),
        EXERCISE("Exercise"),
        REST("Rest"),
        PAUSE_TIME("Pause Time"),
        DOUBLE_TIME("Double Time"),
        RANDOMIZE("Randomize");

        String value;

        IntervalType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public IntervalType intervalType;

    public IntervalSettingChanged(IntervalType type) {
        // The type is stored unchecked; a null fails only when getEventData reads its label.
        intervalType = type;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Interval Setting Changed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Changed", intervalType.getValue());
        return eventData;
    }
}
