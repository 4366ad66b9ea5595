/*
 * Logs a new workout reminder time, sent as a zero-padded "HH:MM" string.
 */
package com.zenveria.seven.service.analytics.events.settings;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;

public class WorkoutScheduleTimeChanged extends AnalyticsEvent {

    public int hour;
    public int minute;

    public WorkoutScheduleTimeChanged(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Copies hour and minute out of the TimeOfDay now, so the event keeps the values it had at
     * construction.
     */
    public WorkoutScheduleTimeChanged(TimeOfDay time) {
        this.hour = time.getHour();
        this.minute = time.getMinute();
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Workout Schedule Time Changed";
    }

    /**
     * The DefaultLocale lint check is suppressed because String.format is called below without a
     * Locale.
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // Time of Workout Schedule Reminder
        String timeOfDay = String.format("%02d", hour) + ":" + String.format("%02d", minute);
        // Each part is padded to two digits, e.g. hour 7 and minute 5 give "07:05". Values are not
        // range-checked, so 25 and 70 give "25:70".
        eventData.putAttribute("Time", timeOfDay);
        return eventData;
    }
}
