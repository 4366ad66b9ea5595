/*
 * Builds a "Todays Workout Started" event whose only attribute, clubMember, gives the user's
 * membership state, with trial status taking priority over subscription status.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class TodaysWorkoutStarted extends AnalyticsEvent {

    private String clubMember;

    public TodaysWorkoutStarted(boolean isSubscribed, boolean isTrial) {
            // The yes/no text from isSubscribed is written first and then overwritten with "Trial"
            // whenever isTrial is true, so both flags true still yield "Trial".
            clubMember = getYesNoFromBool(isSubscribed);
        if(isTrial) {
            clubMember = "Trial";
        }
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("clubMember", clubMember);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Todays Workout Started";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> flurryData = new HashMap<>();
        flurryData.put("clubMember", clubMember);
        return flurryData;
    }
}
