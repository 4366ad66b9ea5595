/*
 * Base type for analytics events: subclasses supply a name, attribute data and a Flurry string
 * map.
 */
package com.zenveria.seven.service.analytics;

import java.util.Map;

public abstract class AnalyticsEvent {

    public abstract AnalyticsEventData getEventData();

    public abstract String getEventName();

    public abstract Map<String, String> getFlurryData();

    public String getYesNoFromBool(boolean flag){
        return flag?"Yes":"No";
    }

}
