/*
 * Records a view of another user's profile, with the referring screen and the viewer's relation to
 * the profile owner.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class OthersProfileViewed extends AnalyticsEvent {
    public Referrer referrer;
    public OwnerType ownerType;

    public OthersProfileViewed(Referrer referrer, ROConnection connection) {
        this.referrer = referrer;
        // The relation is resolved once from the connection's status through OwnerType and stored
        // as an enum, so later changes to the connection do not alter this event; connection must
        // be non-null.
        this.ownerType = OwnerType.valueFromConnection(connection);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Others Profile Viewed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Referer", referrer.getValue());
        eventData.putAttribute("Relation", ownerType.getValue());
        return eventData;
    }
}
