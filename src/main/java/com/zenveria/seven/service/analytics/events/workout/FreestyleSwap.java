/*
 * Builds the "Freestyle Refreshed" analytics event, which carries one "Action" attribute recording
 * how the refresh was triggered.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class FreestyleSwap extends AnalyticsEvent {

    /**
     * Ready-made values for the action argument, though the constructor accepts any string.
     */
    public static String ACTION_SWAP = "Exercise Swap";
    public static String ACTION_SHAKE = "Shake Device";

    public String action;

    public FreestyleSwap(@NonNull String action) {
        this.action = action;
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        // Action is passed through exactly as it was given to the constructor.
        data.putAttribute("Action", action);

        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Freestyle Refreshed";
    }
}
