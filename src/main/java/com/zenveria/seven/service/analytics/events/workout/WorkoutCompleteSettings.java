/*
 * Snapshots the workout session settings in effect at completion as the "Workout Completed
 * (Settings)" event. The constructor reads the WSConfig from app preferences once and formats
 * every value as display text, so getEventData only copies ten strings into attributes.
 */
package com.zenveria.seven.service.analytics.events.workout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class WorkoutCompleteSettings extends AnalyticsEvent {

    public String countdownTime;
    public String exerciseTime;
    public String restTime;
    public String pauseTime;
    public String doubleTime;
    public String instructor;
    public String instructorType;
    public String model;
    public String circuitsCount;
    public String randomize;

    public WorkoutCompleteSettings(Context context, int circuitsCount) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        WSConfig wsConfig = preferences.getWSConfig();

        // Times use a capital "Sec" suffix, so 10 becomes "10 Sec".
        this.countdownTime = String.valueOf(wsConfig.getIntervalCountdown()) + " Sec";
        this.exerciseTime = String.valueOf(wsConfig.getIntervalExercise()) + " Sec";
        this.restTime = String.valueOf(wsConfig.getIntervalRest()) + " Sec";
        this.pauseTime = String.valueOf(wsConfig.getSwitchSidesPauseTime()) + " Sec";
        // Booleans are rendered here as "On" or "Off", not through the base-class yes/no helper.
        this.doubleTime = wsConfig.isDoubleSwitchSides() ? "On" : "Off";
        this.instructor = wsConfig.getInstructorVoice().getInstructor(context).assetProperties.suffix;
        // An empty suffix is reported as "en".
        if (this.instructor.isEmpty()) {
            this.instructor = "en";
        }
        // InstructorEvent works out the type from the voice setting, and an empty result falls
        // back to "Announcer".
        this.instructorType = InstructorEvent.getInstructorType(wsConfig.getInstructorVoice());
        if (this.instructorType.isEmpty()) {
            this.instructorType = "Announcer";
        }
        this.model = wsConfig.getInstructorModel().getValue();
        this.randomize = wsConfig.isRandomize() ? "On" : "Off";
        // The count is pluralized: 1 gives "1 Circuit" and 5 gives "5 Circuits".
        this.circuitsCount = String.valueOf(circuitsCount) + " " + (circuitsCount == 1 ? "Circuit" : "Circuits");
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        // Nothing is recomputed here, so changes to preferences after construction do not affect
        // an event that is already built.
        data.putAttribute("Countdown Time Setting", countdownTime);
        data.putAttribute("Exercise Time Setting", exerciseTime);
        data.putAttribute("Rest Time Setting", restTime);
        data.putAttribute("Pause Time Setting", pauseTime);
        data.putAttribute("Double Time", doubleTime);
        data.putAttribute("Randomize", randomize);
        data.putAttribute("Used Model", model);
        data.putAttribute("Used Instructor", instructor);
        data.putAttribute("Circuits Count", circuitsCount);
        data.putAttribute("Instructor Type", instructorType);

        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Workout Completed (Settings)";
    }
}
