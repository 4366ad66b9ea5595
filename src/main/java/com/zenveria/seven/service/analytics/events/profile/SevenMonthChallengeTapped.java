/*
 * Sends "7 Month Challenge Tapped" with the source screen, building the payload eagerly in the
 * constructor.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class SevenMonthChallengeTapped extends AnalyticsEvent {

    public AnalyticsEventData eventData;

    public SevenMonthChallengeTapped(Referrer referrer) {
        eventData = new AnalyticsEventData();
        // The referrer is read here, so a null referrer fails at construction; getEventData then
        // returns this same instance each time.
        eventData.putAttribute("Referer", referrer.getValue());
    }

    @NonNull
    @Override
    public String getEventName() {
        return "7 Month Challenge Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return eventData;
    }
}
