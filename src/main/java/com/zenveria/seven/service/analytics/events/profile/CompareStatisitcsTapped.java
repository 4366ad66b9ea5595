/*
 * Analytics event for tapping compare statistics. The relation string is computed once, when the
 * event is built from a connection. getEventData sends it as the single Relation attribute under
 * the event name Compare Statistics Tapped.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.social.OwnerType;

public class CompareStatisitcsTapped extends AnalyticsEvent {

    public String relation;

    public CompareStatisitcsTapped(@NonNull ROConnection connection) {
        relation = OwnerType.valueFromConnection(connection).getValue();
    }

    @Override
    public @NonNull
    AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Relation", relation);
        return data;
    }

    @Override
    public @NonNull
    String getEventName() {
        return "Compare Statistics Tapped";
    }
}
