/*
 * Records a tap on the "Pocal" element as the "Pocal Tapped" analytics event. The event carries
 * how the viewer relates to the profile owner and which screen the tap came from.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.social.OwnerType;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class PocalTapped extends AnalyticsEvent {

    public OwnerType ownerType;
    public Referrer referrer;

    public PocalTapped(ROConnection connectionStatus, Referrer referrer) {
        // The raw connection is reduced to an OwnerType once, here, so the event keeps the
        // relation as it stood at construction.
        this.ownerType = OwnerType.valueFromConnection(connectionStatus);
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Pocal Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // Both fields must be non-null by this point, since getValue is called on each of them.
        eventData.putAttribute("Relation", ownerType.getValue());
        eventData.putAttribute("Referer", referrer.getValue());
        return eventData;
    }
}
