/*
 * Records a change in the number of circuits, storing the old and new counts plus a readable
 * summary. The generic data keeps the counts as numbers through the Number overload, while the
 * Flurry map converts them to strings.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class CircuitsChangedEvent extends AnalyticsEvent {

    private int from;
    private int to;
    private String change;

    public CircuitsChangedEvent(int from, int to) {
        this.from = from;
        this.to = to;
        // Built once from the two counts; e.g. from 2 to 3 gives "2 circuit to 3 circuit".
        this.change = String.valueOf(from) + " circuit to " + String.valueOf(to) + " circuit";
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("From", from);
        data.putAttribute("To", to);
        data.putAttribute("Change", change);
        return data;
    }

    @Override
    public String getEventName() {
        return "Circuits Changed";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("From", String.valueOf(from));
        params.put("To", String.valueOf(to));
        params.put("Change", change);
        return params;
    }

}
