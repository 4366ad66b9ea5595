/*
 * Records a share and what kind of item was shared. The option is reduced to its label in the
 * constructor, and both outputs send it under the "Share type" key.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class Share extends AnalyticsEvent {

    /**
     * Kinds of shareable item; each label is sent as the Share type value, for example TRACK gives
     * "Track".
     */
    public enum Option {
        WORKOUT ("Workout"),
        TRACK ("Track"),
        ACHIEVEMENT ("Achievement"),
        POCAL ("Pocal");

        private String value;

        Option(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    private String shareType;

    /**
     * The label is taken here, so a null option throws during construction.
     */
    public Share(Option option) {
        this.shareType = option.getValue();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("Share type", shareType);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Shared";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        // Same key as getEventData, so both outputs agree.
        params.put("Share type", shareType);
        return params;
    }
}
