/*
 * Records a tap on an achievement, building unlocked state, name, backend id, referrer and
 * relation into eventData once at construction. getEventData returns that same object on every
 * call, so any change made to it shows up in later reads.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.social.OwnerType;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class AchievementTappedOther extends AnalyticsEvent {

    public AnalyticsEventData eventData;

    public AchievementTappedOther(Achievement achievement, boolean isOtherUsersAchievementUnlocked,  ROConnection connection, Referrer referrer) {

        eventData = new AnalyticsEventData();
        // The unlocked state comes from the caller's flag, not from the Achievement object.
        eventData.putAttribute("Unlocked", getYesNoFromBool(isOtherUsersAchievementUnlocked));
        eventData.putAttribute("Name", achievement.getNameResName());
        eventData.putAttribute("ID", String.valueOf(achievement.getBackendId()));
        eventData.putAttribute("Referer", referrer.getValue());
        // The relation is computed from the connection through OwnerType.valueFromConnection, in
        // the same way as in AchievementTapped.
        eventData.putAttribute("Relation", OwnerType.valueFromConnection(connection).getValue());
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        return eventData;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Achievement Tapped Other";
    }
}
