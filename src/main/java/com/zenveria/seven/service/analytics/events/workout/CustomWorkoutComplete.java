/*
 * Records completion of a custom workout with the user's 7Club membership, exercise count and
 * circuit count. The constructor converts every value to a string up front, the flag through
 * getYesNoFromBool and the counts through String.valueOf. getEventData then only copies stored
 * strings into the attributes.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Event object for [Custom Workout Completed]
 */
public class CustomWorkoutComplete extends AnalyticsEvent {

    public String sevenClubMember;
    public String exerciseCount;
    public String circuits;

    public CustomWorkoutComplete(boolean isSevenClubMember, int exerciseCount, int circuitCount){
        this.sevenClubMember = getYesNoFromBool(isSevenClubMember);
        this.exerciseCount = String.valueOf(exerciseCount);
        // For 8 exercises over 3 circuits, the attributes are "8" and "3".
        this.circuits = String.valueOf(circuitCount);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Custom Workout Completed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("7Club Member", sevenClubMember);
        data.putAttribute("Exercise Count", exerciseCount);
        data.putAttribute("Circuits", circuits);
        return data;
    }
}
