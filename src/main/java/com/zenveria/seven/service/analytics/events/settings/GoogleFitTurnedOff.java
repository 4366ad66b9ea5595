/*
 * Records Google Fit being switched off, along with whether the user also removed their body
 * details.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class GoogleFitTurnedOff extends AnalyticsEvent{
    public String deletedBodyDetails;

    public GoogleFitTurnedOff(boolean deletedBodyDetails) {
        // The flag is turned into its text form once, through the helper inherited from
        // AnalyticsEvent, and that text is sent under "Deleted Body Details".
        this.deletedBodyDetails = getYesNoFromBool(deletedBodyDetails);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Google Fit Turned Off";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Deleted Body Details", deletedBodyDetails);
        return eventData;
    }
}
