/*
 * Records that an achievement was unlocked, sending its name resource name and backend id as
 * attributes.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class AchievementUnlocked extends AnalyticsEvent {

    public String name;
    public String id;

    public AchievementUnlocked(Achievement achievement) {

        // A null achievement is accepted: both fields stay null, and getEventData still passes
        // them to putAttribute.
        if (achievement != null) {
            name = achievement.getNameResName();
            // The backend id is stored as its decimal string.
            id = String.valueOf(achievement.getBackendId());
        }
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        // A new attribute set is built from the two stored strings on each call.
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Name", name);
        data.putAttribute("ID", id);
        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Achievement Unlocked";
    }
}
