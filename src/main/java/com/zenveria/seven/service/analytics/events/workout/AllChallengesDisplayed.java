/*
 * Records that the list of all challenges was shown, tagged with the referring screen. The
 * constructor resolves the Referrer to its string immediately, so a null referrer throws at
 * construction. getEventData sends the stored string under "Referrer", spelled with two r's,
 * unlike the tap events here that use "Referer".
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [All Challenges Displayed]
 */
public class AllChallengesDisplayed extends AnalyticsEvent {

    public AllChallengesDisplayed(Referrer referrer) {
        this.referrer = referrer.getValue();
    }

    public String referrer;

    @NonNull
    @Override
    public String getEventName() {
        return "All Challenges Displayed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referrer", referrer);
        return data;
    }
}
