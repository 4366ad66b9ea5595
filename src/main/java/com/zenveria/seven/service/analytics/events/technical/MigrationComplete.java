/*
 * Reports whether a data migration succeeded, as an event named "Migration complete". The boolean
 * is converted once in the constructor by the base class helper getYesNoFromBool, and getEventData
 * sends that string under "success".
 */
package com.zenveria.seven.service.analytics.events.technical;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class MigrationComplete extends AnalyticsEvent {

    public MigrationComplete(boolean success){
        this.success = getYesNoFromBool(success);
    }

    public String success ;

    @NonNull
    @Override
    public String getEventName() {
        return "Migration complete";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute("success", success);

        return data;
    }
}
