package com.zenveria.seven.service.analytics.events;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attribute bag kept in insertion order. Putting a key again keeps its first position but takes
 * the new value.
 */
public class AnalyticsEventData {

    public final Map<String, Object> attributes = new LinkedHashMap<>();
    public final boolean includeFlurryFlag = true;
    public final boolean includeFirebaseFlag = true;

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public boolean includeFirebase() {
        return includeFirebaseFlag;
    }

    public boolean includeFlurry() {
        return includeFlurryFlag;
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void putAttribute(String key, Number value) {
        attributes.put(key, value);
    }

    /**
     * For values whose type is only known at run time, such as a mixed list of text and numbers.
     */
    public void putAttribute(String key, Object value) {
        attributes.put(key, value);
    }

}
