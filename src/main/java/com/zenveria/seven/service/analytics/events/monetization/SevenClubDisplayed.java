/*
 * An analytics event records that the Seven Club screen was shown, carrying the referrer when one
 * is given, the view count and the store front as attributes.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class SevenClubDisplayed extends AnalyticsEvent {
    public AnalyticsEventData eventData;

    /**
     * timesViewed must be non-null, because toString is called on it unconditionally; referrer may
     * be null and is then left out.
     */
    public SevenClubDisplayed(@Nullable final Referrer referrer, final String storeFront, Integer timesViewed) {
        // The Firebase name is a separate snake_case string, while getEventName returns the
        // display-style name.
        setFirebaseEventNameOverride("seven_club_displayed");
        eventData = new AnalyticsEventData();
        if (referrer != null) {
            eventData.putAttribute("Referer", referrer.getValue());
        }
        eventData.putAttribute("Times Viewed", timesViewed.toString());
        eventData.putAttribute("Store Front", storeFront);
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return eventData;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Seven Club Displayed";
    }
}
