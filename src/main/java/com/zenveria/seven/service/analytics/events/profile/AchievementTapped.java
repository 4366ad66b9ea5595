/*
 * Records a tap on an achievement with its unlocked state, name, backend id, where it was tapped
 * from, and the owner relation derived from the given connection. Every attribute is computed once
 * in the constructor into eventData, which getEventData returns as it is.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.social.OwnerType;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class AchievementTapped extends AnalyticsEvent {

    public AnalyticsEventData eventData;

    public AchievementTapped(Achievement achievement, boolean isAchievementUnlocked, ROConnection friendship, Referrer referrer) {

        // The relation is derived from the connection by OwnerType.valueFromConnection before any
        // attribute is stored.
        OwnerType ownerType = OwnerType.valueFromConnection(friendship);
        eventData = new AnalyticsEventData();
        eventData.putAttribute("Unlocked", getYesNoFromBool(isAchievementUnlocked));
        eventData.putAttribute("Name", achievement.getNameResName());
        // The numeric backend id is sent as its decimal string.
        eventData.putAttribute("ID", String.valueOf(achievement.getBackendId()));
        eventData.putAttribute("Referer", referrer.getValue());
        eventData.putAttribute("Relation", ownerType.getValue());
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        return eventData;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Achievement Tapped";
    }
}
