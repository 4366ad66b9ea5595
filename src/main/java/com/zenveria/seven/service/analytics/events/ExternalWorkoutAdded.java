/*
 * Records a workout added from outside the app's own sessions, tagged with where it came from and
 * its activity name. Both output methods emit the same two keys from the stored source and
 * activity.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class ExternalWorkoutAdded extends AnalyticsEvent {

    /**
     * Origin of the added workout; each constant carries the label that is sent.
     */
    public enum Source {
        MANUAL ("Manual"),
        GOOGLE_FIT ("GoogleFit");

        private String value;

        Source(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    private Source source;
    private String activity;

    /**
     * Nothing is converted here, so a null source only fails later when source.getValue() is
     * called.
     */
    public ExternalWorkoutAdded(Source source, String activity) {
        this.source = source;
        this.activity = activity;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("Source", source.getValue());
        // The activity string is passed through unchanged from the caller.
        eventData.putAttribute("Activity", activity);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "External Workout";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Source", source.getValue());
        params.put("Activity", activity);
        return params;
    }
}
