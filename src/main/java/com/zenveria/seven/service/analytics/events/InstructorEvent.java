/*
 * Records an action on an instructor voice, such as highlighting, downloading, changing or playing
 * a sample. The chosen Type supplies the event name itself, and the voice becomes the single
 * Instructor attribute in both outputs.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class InstructorEvent extends AnalyticsEvent{

    /**
     * Each constant's label is used directly as the event name, not as an attribute.
     */
    public enum Type {
        INSTRUCTOR_HIGHLIGHTED ("Instructor Highlighted"),
        INSTRUCTOR_DOWNLOADED ("Instructor Downloaded"),
        INSTRUCTOR_CHANGED ("Instructor Changed"),
        INSTRUCTOR_SAMPLE_PLAYED ("Instructor Sample Played");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    private Type type;
    private String voice;

    /**
     * voice.getValue() runs here, so a null voice throws during construction, while a null type
     * only fails when the name is requested.
     */
    public InstructorEvent(Type type, ROInstructorVoice voice) {
        this.type = type;
        this.voice = voice.getValue();
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("Instructor", voice);
        return eventData;
    }

    @Override
    public String getEventName() {
        // For example INSTRUCTOR_DOWNLOADED yields the event name "Instructor Downloaded".
        return type.getValue();
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Instructor", voice);
        return params;
    }
}
