/*
 * Records a change of fitness level, sending the old level, the new level and a combined change
 * text. All three strings are computed once in the constructor, and both output methods copy the
 * same stored values under the same keys.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class PlanLevelChangedEvent extends AnalyticsEvent {

    private String fromLevel;
    private String toLevel;
    private String change;

    public PlanLevelChangedEvent(ROFitnessLevel fromLevel, ROFitnessLevel toLevel) {
        // Both levels are converted here, so either being null throws during construction.
        this.fromLevel = fromLevel.getValue();
        this.toLevel = toLevel.getValue();
        // Joins the two level values; values X and Y give "X to Y", and equal levels give the same
        // value on both sides.
        this.change = this.fromLevel + " to " + this.toLevel;
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("From", fromLevel);
        eventData.putAttribute("To", toLevel);
        eventData.putAttribute("Change", change);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Plan Level Changed";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("From", fromLevel);
        params.put("To", toLevel);
        // Same three keys as getEventData, so both outputs agree.
        params.put("Change", change);
        return params;
    }
}
