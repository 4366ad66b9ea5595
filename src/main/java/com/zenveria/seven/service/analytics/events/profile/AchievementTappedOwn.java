/*
 * Records a tap on an achievement with no relation attribute, reading the unlocked state straight
 * from the achievement. All four attributes are built once in the constructor and returned
 * unchanged by getEventData.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class AchievementTappedOwn extends AnalyticsEvent {

    public AnalyticsEventData eventData;

    public AchievementTappedOwn(Achievement achievement, Referrer referrer) {

        eventData = new AnalyticsEventData();
        // Unlike the other achievement-tap events, the unlocked state is taken from
        // achievement.isUnlocked() instead of a separate flag.
        eventData.putAttribute("Unlocked", getYesNoFromBool(achievement.isUnlocked()));
        eventData.putAttribute("Name", achievement.getNameResName());
        eventData.putAttribute("ID", String.valueOf(achievement.getBackendId()));
        eventData.putAttribute("Referer", referrer.getValue());
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        return eventData;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Achievement Tapped Own";
    }
}
