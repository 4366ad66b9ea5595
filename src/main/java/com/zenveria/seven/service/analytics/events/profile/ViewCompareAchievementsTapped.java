/*
 * Logs "Compare Achievements Tapped" with the viewer's relation to the profile owner. It accepts
 * either a full ProfileConnectionStatus or an already-resolved ROConnection. Both constructors end
 * in the same OwnerType, so getEventData does not depend on which one ran.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.usecases.ProfileConnectionHelper;
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.social.OwnerType;

public class ViewCompareAchievementsTapped extends AnalyticsEvent {

    // User Follow Relationship
    public OwnerType ownerType;

    public ViewCompareAchievementsTapped(ProfileConnectionStatus connectionStatus) {
        // ProfileConnectionHelper.getMyConnection first picks the current user's connection out of
        // the status. That connection is then mapped exactly as in the other constructor.
        this.ownerType = OwnerType.valueFromConnection(ProfileConnectionHelper.getMyConnection(connectionStatus));
    }

    public ViewCompareAchievementsTapped(ROConnection connectionStatus) {
        this.ownerType = OwnerType.valueFromConnection(connectionStatus);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Compare Achievements Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // ownerType must be set by one of the constructors; its getValue supplies the "Relation"
        // text.
        eventData.putAttribute("Relation", ownerType.getValue());
        return eventData;
    }
}
