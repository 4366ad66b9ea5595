/*
 * Records the action taken on the review prompt. The chosen option is reduced to its label in the
 * constructor, and both outputs send it under the action key.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class ReviewPrompt extends AnalyticsEvent {

    /**
     * Possible answers to the prompt; getValue has package access here, so other classes in this
     * package can read the labels too.
     */
    public enum Option {
        NOT_NOW ("Not now"),
        DONT_REVIEW ("Don't review"),
        REVIEW ("Review");


        private String value;

        Option(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    private String action;

    /**
     * The label is taken here, so a null option throws during construction.
     */
    public ReviewPrompt(Option action) {
        this.action = action.getValue();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("action", action);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Displayed Review Prompt";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        // Same key as getEventData, so both outputs agree.
        params.put("action", action);
        return params;
    }
}
