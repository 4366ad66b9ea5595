/*
 * Records a tap on compare statistics, sending the relation derived from the given connection as a
 * single "Relation" attribute.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.social.OwnerType;

public class CompareStatisticsTapped extends AnalyticsEvent {

    public String relation;

    public CompareStatisticsTapped(@NonNull  ROConnection friendship) {
            // The relation is resolved once here through OwnerType.valueFromConnection, and only
            // its string is stored.
            this.relation = OwnerType.valueFromConnection(friendship).getValue();
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Relation", relation);
        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Compare Statistics Tapped";
    }
}
