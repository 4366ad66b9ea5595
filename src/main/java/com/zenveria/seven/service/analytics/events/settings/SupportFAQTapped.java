/*
 * Logs a tap on an FAQ entry as "FAQ item tapped", identified by its title.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SupportFAQTapped extends AnalyticsEvent {

    public String title;

    public SupportFAQTapped(String title) {
        // The title is passed through unchanged as the "Title" attribute, so entries are told
        // apart only by this string.
        this.title = title;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "FAQ item tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Title", title);
        return eventData;
    }
}
