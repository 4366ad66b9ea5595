/*
 * Records a change of instructor model, sending the model's value under the Model key in both
 * outputs. Unlike most events here, the model object itself is kept and its value is read each
 * time output is built.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class ModelChangedEvent extends AnalyticsEvent {

    private ROInstructorModel model;

    public ModelChangedEvent(ROInstructorModel model) {
        this.model = model;
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        // model.getValue() is called on every output request, so a null model fails here rather
        // than at construction.
        eventData.putAttribute("Model", model.getValue());
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Model Changed";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        // Mirrors the attribute in getEventData under the same key.
        params.put("Model", model.getValue());
        return params;
    }
}
