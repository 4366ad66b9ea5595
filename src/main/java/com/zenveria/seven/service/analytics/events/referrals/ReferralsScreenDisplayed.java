/*
 * Logs each display of the referrals screen, tagged with the screen the user came from.
 */
package com.zenveria.seven.service.analytics.events.referrals;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class ReferralsScreenDisplayed extends AnalyticsEvent {

    public Referrer referrer;

    public ReferralsScreenDisplayed(Referrer referrer) {
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Referrals Screen Displayed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // Uses the same "Referer" key as the profile events; referrer must be non-null, since
        // getValue is called on it.
        eventData.putAttribute("Referer", referrer.getValue());
        return eventData;
    }
}
