/*
 * Logs the master sound setting being switched, sending "On" or "Off" under "Changed".
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SoundSettingChanged extends AnalyticsEvent {

    public String soundState;

    public SoundSettingChanged(Boolean soundState) {
        // The Boolean is unboxed, so a null argument throws here rather than when the event is
        // sent.
        this.soundState = soundState ? "On" : "Off";
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Sound Setting Changed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Changed", soundState);
        return eventData;
    }

}
