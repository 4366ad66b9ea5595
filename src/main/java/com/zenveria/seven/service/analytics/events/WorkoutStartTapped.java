/*
 * Reports a tap that starts a workout, tagged with where the tap came from. The constructor stores
 * the label of the chosen TriggerType. getEventData and getFlurryData both send that label as the
 * single "trigger" attribute under the event name "WorkoutStartTapped".
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class WorkoutStartTapped extends AnalyticsEvent {
    private String triggerValue;

    /**
     * Each constant carries the readable label that is sent as the trigger value. Renaming a
     * constant leaves reported data unchanged, while editing a label changes what analytics
     * receives.
     */
    public enum TriggerType {
        WORKOUT_ICON("Workout icon"),
        START_WORKOUT_BUTTON_SUGGESTED("Start Workout button Suggested"),
        START_WORKOUT_BUTTON_RECENT("Start Workout button Recent"),
        ACTION_BUTTON("Floating action button"),
        EXERCISE_PLAY_BUTTON("Exercise play button"),
        LAUNCHER_SHORTCUT("Launcher shortcut"),
        LUCKY_YOU_POPUP("Lucky You popup"),
        QUICK_STARTER("Quick starter"),
        RECENT_WORKOUTS("Recent workouts");

        private String label;
        TriggerType(String label) {
            this.label = label;
        }

        public String getValue() {
            return label;
        }
    }

    /**
     * A null triggerType throws NullPointerException here, because getValue is called on it before
     * anything is stored.
     */
    public WorkoutStartTapped(TriggerType triggerType) {
        this.triggerValue = triggerType.getValue();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData analyticsEventData = new AnalyticsEventData(getEventName());
        analyticsEventData.putAttribute("trigger", triggerValue);
        return analyticsEventData;
    }

    @Override
    public String getEventName() {
        return "WorkoutStartTapped";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> map = new HashMap<>();
        map.put("trigger", triggerValue);
        return map;
    }
}
