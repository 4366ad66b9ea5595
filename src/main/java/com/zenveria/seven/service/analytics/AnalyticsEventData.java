/*
 * Collects an event name plus a mutable attribute map. The two putAttribute overloads limit values
 * to numbers or strings, and a repeated key replaces the earlier value.
 */
package com.zenveria.seven.service.analytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEventData {

    private Map<String, Object> attributes;
    private String eventName;

    public AnalyticsEventData(String eventName) {
        this.eventName = eventName;
        attributes = new HashMap<>();
    }

    /**
     * Returns the field itself, so callers' changes show up here.
     */
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public String getEventName() {
        return eventName;
    }

    public void putAttribute(String key, Number number) {
        attributes.put(key, number);
    }

    public void putAttribute(String key, String string) {
        attributes.put(key, string);
    }
}
