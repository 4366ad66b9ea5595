/*
 * Logs one sound option being switched. The on/off state picks the event name, and the nested
 * SoundType names the option.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SoundSettingTypeChanged extends AnalyticsEvent {

    /**
     * Each constant's label is what goes out under "Changed", e.g. FADE_MUSIC is sent as "Fade
     * music".
     */
    public enum SoundType {
        TAP_SOUNDS("Tap Sounds"),
        INSTRUCTOR("Instructor"),
        FADE_MUSIC("Fade music"),
        VIBRATION("Vibration"),
        WHISTLE("Whistle");

        String value;

        SoundType(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public SoundType soundType;
    public String eventLabel;

    public SoundSettingTypeChanged(Boolean enabled, SoundType soundType) {
        this.soundType = soundType;
        // The state goes into the event name rather than an attribute. Turning Vibration on yields
        // "Sound Setting Turned On" with "Changed" set to "Vibration", and a null enabled throws
        // on unboxing.
        this.eventLabel = enabled ? "Sound Setting Turned On": "Sound Setting Turned Off";
    }

    @NonNull
    @Override
    public String getEventName() {
        return eventLabel;
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Changed", soundType.getValue());
        return eventData;
    }
}
