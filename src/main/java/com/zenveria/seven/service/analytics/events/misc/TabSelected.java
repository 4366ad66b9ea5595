/*
 * Analytics event for picking a tab. It reports the tab's label in the Selected attribute.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class TabSelected extends AnalyticsEvent {

    /**
     * The labels do not always match the constant names: LIBRARY_TAB reports "Plan" and
     * LEAGUES_TAB reports "Leaderboards".
     */
    public enum TabType {
        WORKOUT_TAB("Workouts"),
        LIBRARY_TAB("Plan"),
        ACTIVITY_TAB("Activity"),
        LEAGUES_TAB("Leaderboards"),
        PROFILE_TAB("Profile");

        private String value;

        TabType(String value) {
            this.value = value;
        }

        /**
         * This method is private, yet getEventData can still call it because the enum is nested
         * inside this class.
         */
        private String getValue() {
            return value;
        }
    }

    public TabType tab;

    public TabSelected(TabType tab) {
        this.tab = tab;
    }

    @Override
    public @NonNull String getEventName() {
        return "Tab Selected";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Selected", tab.getValue());
        return data;
    }

}
