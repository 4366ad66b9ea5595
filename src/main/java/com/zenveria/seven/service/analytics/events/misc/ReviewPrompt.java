/*
 * Analytics event for the review prompt, recording in the action attribute which choice the user
 * made.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

// Review Prompt
public class ReviewPrompt extends AnalyticsEvent {

    /**
     * These are the labels sent as the action value. Only the label is kept on the event, not the
     * Option itself.
     */
    public enum Option {
        NOT_NOW("Not now"),
        DONT_REVIEW("Don't review"),
        REVIEW("Review");

        private String value;

        Option(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    public String action;

    public ReviewPrompt(Option option) {
        action = option.getValue();
    }

    @Override
    public @NonNull String getEventName() {
        return "Displayed Review Prompt";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData analyticsEventData = new AnalyticsEventData();
        analyticsEventData.putAttribute("action", action);
        return analyticsEventData;
    }

}
