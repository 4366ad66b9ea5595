/*
 * Records that a single challenge day was shown, with its day number, level and referring screen.
 * The constructor copies the two ints and resolves the Referrer to its string at once, and
 * getEventData then sends all three as strings.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [Challenge Day Displayed]
 */
public class ChallengeDayDisplayed extends AnalyticsEvent {

    public ChallengeDayDisplayed(int day, int level, Referrer referrer) {
        this.day = day;
        this.level = level;
        this.referrer = referrer.getValue();
    }

    public int day;
    public int level;
    public String referrer;

    @NonNull
    @Override
    public String getEventName() {
        return "Challenge Day Displayed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute("Referrer", referrer);
        // Day and level are sent as decimal strings, so day 5 at level 2 yields Level "2" and Day
        // "5".
        data.putAttribute("Level", String.valueOf(level));
        data.putAttribute("Day", String.valueOf(day));

        return data;
    }
}
