/*
 * Builds a "Workout Completed (Settings)" analytics event that records the workout-session
 * settings at completion time. The constructor reads WSConfig from AppPreferences and formats each
 * setting into text. getEventData and getFlurryData then emit the same nine keys from those
 * fields. No database is touched.
 */
package com.zenveria.seven.service.analytics.events;

import android.content.Context;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class WorkoutCompleteSettings extends AnalyticsEvent {

    private String countdownTime;
    private String exerciseTime;
    private String restTime;
    private String pauseTime;
    private String doubleTime;
    private String randomize;
    private String instructorModel;
    private String instructor;
    private String circuitsCount;

    /**
     * No try block here, so any failure while reading preferences or the instructor propagates to
     * the caller.
     */
    public WorkoutCompleteSettings(Context context, int circuitsCount) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        WSConfig wsConfig = appPreferences.getWSConfig();
        // Each interval becomes text with a capitalised unit, for example 10 becomes "10 Sec".
        countdownTime = String.valueOf(wsConfig.getIntervalCountdown()) + " Sec";
        exerciseTime = String.valueOf(wsConfig.getIntervalExercise()) + " Sec";
        restTime = String.valueOf(wsConfig.getIntervalRest()) + " Sec";
        pauseTime = String.valueOf(wsConfig.getSwitchSidesPauseTime()) + " Sec";
        // Switches are reported as "On" or "Off", not the yes/no text used by other events.
        doubleTime = wsConfig.isDoubleSwitchSides() ? "On" : "Off";
        instructor = wsConfig.getInstructorVoice().getInstructor(context).getAssetProperties().getSuffix();
        // An empty instructor asset suffix is reported as "en".
        if(instructor.isEmpty()) instructor = "en";
        instructorModel = wsConfig.getInstructorModel().getValue();
        randomize = wsConfig.isRandomize() ? "On" : "Off";
        // Singular only for exactly one circuit: 1 gives "1 Circuit", 2 gives "2 Circuits".
        this.circuitsCount = String.valueOf(circuitsCount) + " " + (circuitsCount == 1 ? "Circuit" : "Circuits");
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        // The keys are duplicated in getFlurryData; renaming one here without the other would
        // split the two reports.
        eventData.putAttribute("Countdown Time Setting", countdownTime);
        eventData.putAttribute("Exercise Time Setting", exerciseTime);
        eventData.putAttribute("Rest Time Setting", restTime);
        eventData.putAttribute("Pause Time Setting", pauseTime);
        eventData.putAttribute("Double Time", doubleTime);
        eventData.putAttribute("Randomize", randomize);
        eventData.putAttribute("Used Model", instructorModel);
        eventData.putAttribute("Used Instructor", instructor);
        eventData.putAttribute("Circuits Count", circuitsCount);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Workout Completed (Settings)";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> flurryData = new HashMap<>();
        flurryData.put("Countdown Time Setting", countdownTime);
        flurryData.put("Exercise Time Setting", exerciseTime);
        flurryData.put("Rest Time Setting", restTime);
        flurryData.put("Pause Time Setting", pauseTime);
        flurryData.put("Double Time", doubleTime);
        flurryData.put("Randomize", randomize);
        flurryData.put("Used Model", instructorModel);
        flurryData.put("Used Instructor", instructor);
        flurryData.put("Circuits Count", circuitsCount);
        return flurryData;
    }
}
