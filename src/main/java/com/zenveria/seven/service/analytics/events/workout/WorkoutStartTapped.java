/*
 * Analytics event named "WorkoutStartTapped" with one "trigger" attribute. The constructor
 * converts the TriggerType to its display string right away, so the event stores only that string.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class WorkoutStartTapped extends AnalyticsEvent {

    public String trigger;
    /**
     * type must be non-null because its value is read immediately. For example,
     * PLAN_DETAILS_NEXT_UP becomes "Plan details next up".
     */
    public WorkoutStartTapped(TriggerType type){
        this.trigger = type.getValue();
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData e = new AnalyticsEventData();
        e.putAttribute("trigger", trigger);
        return e;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "WorkoutStartTapped";
    }


    /**
     * Each constant carries the exact string sent as the trigger attribute. Renaming a constant
     * leaves the reported value unchanged, but editing its string changes it.
     */
    public enum TriggerType{
        WORKOUT_ICON ("Workout icon"),
        WORKOUT_BUTTON("Workout Start"),
        DISCOVER_FEATURED ("Discover featured"),
        START_WORKOUT_BUTTON_SUGGESTED ("Start Workout button Suggested"),
        START_WORKOUT_BUTTON_RECENT ("Start Workout button Recent"),
        ACTION_BUTTON ("Floating action button"),
        CHALLENGE_DETAIL ("Challenge Detail"),
        CHALLENGE_DAY ("Challenge Day"),
        EXERCISE_PLAY_BUTTON ("Exercise play button"),
        LAUNCHER_SHORTCUT ("Launcher shortcut"),
        LUCKY_YOU_POPUP ("Lucky You popup"),
        QUICK_STARTER ("Quick starter"),
        INSTRUCTOR_CHALLENGE ("Instructor challenge"),
        GOD_MODE ("GOD Mode"),
        RECENT_WORKOUTS ("Recent workouts"),
        PLAN_CARD ("Plan card"),
        PLAN_DETAILS ("Plan details"),
        PLAN_DETAILS_NEXT_UP ("Plan details next up"),
        ONBOARDING("Onboarding start workout"),
        LIVE_SESSION("Live Session"),
        LEAGUES("Leagues")
        ;
        private String value;
        TriggerType(String value) {
            this.value = value;
        }
        public String getValue(){
            return value;
        }

    }

}
