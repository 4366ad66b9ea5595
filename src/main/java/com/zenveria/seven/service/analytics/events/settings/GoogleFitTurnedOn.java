/*
 * Records Google Fit being switched on, with the count of imported details and the screen that
 * triggered it.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class GoogleFitTurnedOn extends AnalyticsEvent {

    public int importedDetails;
    public Referrer referrer;

    public GoogleFitTurnedOn(int importedDetails, Referrer referrer) {
        this.importedDetails = importedDetails;
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Google Fit Turned On";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Imported Details", importedDetails);
        // The same count is sent twice, once as a number and once as text, so 3 yields "Imported
        // Details" 3 and "Imported Details String" "3".
        eventData.putAttribute("Imported Details String", String.valueOf(importedDetails));
        // The referrer label goes under the key "Referer", so referrer must be non-null when the
        // data is built.
        eventData.putAttribute("Referer", referrer.getValue());
        return eventData;
    }
}
