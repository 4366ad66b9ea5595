/*
 * Covers four instructor-model actions in one class. The nested Type picks the event name, and
 * every event carries the model under "Model".
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ModelChangedEvent extends AnalyticsEvent {

    /**
     * Unlike the other nested enums in these events, these labels become the event name itself,
     * e.g. MODEL_TAPPED is sent as "Display Model Tapped".
     */
    public enum Type {
        MODEL_CHANGED("Model Changed"),
        MODEL_HIGHLIGHTED("Model Highlighted"),
        MODEL_DOWNLOADED("Model Downloaded"),
        MODEL_TAPPED("Display Model Tapped");

        String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public ROInstructorModel instructorModel;
    public Type type;

    public ModelChangedEvent(Type type, ROInstructorModel instructorModel) {
        this.type = type;
        this.instructorModel = instructorModel;
        // The returned payload is discarded. The call only forces instructorModel.getValue() to
        // run now, so a null model throws during construction.
        getEventData(); // Model is always required
    }

    @NonNull
    @Override
    public String getEventName() {
        // type must be non-null here, as its label becomes the event name.
        return type.getValue();
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Model", instructorModel.getValue());
        return eventData;
    }
}
