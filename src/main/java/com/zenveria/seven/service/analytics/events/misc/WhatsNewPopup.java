/*
 * Marks that the what's-new popup was shown and sends no attributes, only the event name.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class WhatsNewPopup extends AnalyticsEvent {

    public WhatsNewPopup() {

    }

    @NonNull
    @Override
    public String getEventName() {
        return "What's New Displayed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // A new empty data object is returned on each call instead of null, matching the @NonNull
        // contract.
        AnalyticsEventData data = new AnalyticsEventData();
        return data;
    }
}
