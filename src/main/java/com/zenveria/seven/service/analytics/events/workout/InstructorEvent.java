/*
 * Analytics event for instructor actions. Its name comes from the Type passed to the constructor,
 * and its attributes are filled in by chained builder calls. addInstructor, addLocation and
 * addReferer each store a display string and return this, so they can be chained in any order
 * after construction. getEventData adds only the attributes that were set, so an event built with
 * no add calls has no attributes.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class InstructorEvent extends AnalyticsEvent {
    public String instructorName;
    public String instructorType;
    public Type eventType;
    public String referer;
    public String location;

    public InstructorEvent(Type eventType){
        this.eventType = eventType;
    }

    /**
     * Instructor ids 8 to 12 map to named types, and any other id, for example 3, falls through to
     * "Announcer". instructorVoice is read without a null check, so it must be non-null.
     */
    public static String getInstructorType(ROInstructorVoice instructorVoice) {
        switch (instructorVoice.getInstructorId()) {
            case 8: return "Drill Sergeant";
            case 9: return "Kung-fu Master";
            case 10: return "Cheerleader";
            case 11: return "Hippie";
            case 12: return "FitnessBuddy";

            default: return "Announcer";
        }
    }

    /**
     * Both the name and the derived type are set from the same voice in one call, so the two
     * attributes stay consistent.
     */
    public InstructorEvent addInstructor(ROInstructorVoice instructorVoice){
        this.instructorName = instructorVoice.getValue();
        this.instructorType = getInstructorType(instructorVoice);
        return this;
    }

    public InstructorEvent addLocation(Location location){
        this.location = location.getValue();
        return this;
    }

    public InstructorEvent addReferer(Referrer referrer){
        this.referer = referrer.getValue();
        return this;
    }
    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();

        // The null checks leave out attributes whose add method was never called. For example, an
        // event given only addLocation(INSTRUCTOR_SETUP) yields just Location = "Instructor
        // Setup".
        if (instructorName != null)
            eventData.putAttribute("Instructor", instructorName);
        if (instructorType != null)
            eventData.putAttribute("Instructor Type", instructorType);
        if (referer != null)
            eventData.putAttribute("Referer", referer);
        if (location != null)
            eventData.putAttribute("Location", location);

        return eventData;
    }

    @NonNull
    @Override
    public String getEventName() {
        return eventType.getValue();
    }
    /**
     * Each constant's string becomes the event name through getEventName, so editing a string
     * changes the name that is reported.
     */
    public enum Type{
        INSTRUCTORS_DISPLAY_TAPPED ("Display Instructors Tapped"),
        INSTRUCTOR_DOWNLOADED("Instructor Downloaded"),
        INSTRUCTOR_CHANGED("Instructor Changed"),
        INSTRUCTOR_SAMPLE_PLAYED("Instructor Sample Played"),
        INSTRUCTOR_CHALLENGE_STARTED("Instructor Challenge Started"),
        INSTRUCTOR_CHALLENGE_COMPLETED("Instructor Challenge Completed");

        private String value;
        Type(String value) {
            this.value = value;
        }
        private String getValue(){
            return value;
        }
    }

    public enum Location{
        INSTRUCTOR("Instructor"),
        INSTRUCTOR_SETUP("Instructor Setup");

        private String value;
        Location(String value) {
            this.value = value;
        }
        private String getValue(){
            return value;
        }
    }
}
