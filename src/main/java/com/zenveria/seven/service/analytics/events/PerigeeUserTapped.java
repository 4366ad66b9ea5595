/*
 * Records a tap on a user entry and where it was tapped, the feed or a detail view. The source
 * label is sent under the Source key by both output methods.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class PerigeeUserTapped extends AnalyticsEvent{

    /**
     * Where the tap happened; each constant carries the label that is sent.
     */
    public enum Source {

        FEED("Feed"),
        DETAIL_VIEW("Detail View");

        private String value;

        Source(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    private Source source;
    /**
     * Only the enum is stored; its label is read at output time.
     */
    public PerigeeUserTapped(Source source) {
        this.source = source;
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        // A null source fails here when the label is read.
        eventData.putAttribute("Source", source.getValue());
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Perigee User Tapped";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        // Same key as getEventData, so both outputs agree.
        params.put("Source", source.getValue());
        return params;
    }
}
