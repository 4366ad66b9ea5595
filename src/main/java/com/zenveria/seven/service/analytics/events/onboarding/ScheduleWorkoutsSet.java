/*
 * Records whether a user set or skipped their workout schedule, along with the reminder time, the
 * enabled plan days and where the screen was opened from. The main constructor turns every value
 * into a string. The second constructor loads the saved workout configuration and builds the time
 * from a reminder, then delegates to the main constructor.
 */
package com.zenveria.seven.service.analytics.events.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.plans.PlanDaysUtils;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class ScheduleWorkoutsSet extends AnalyticsEvent {

    /**
     * The stored label matches the name returned by getEventName, which maps the constants through
     * its own switch rather than reading this field.
     */
    public enum Type {
        SET("Schedule Workouts Set"),
        SKIPPED("Schedule Workouts Skipped");

        Type(String value) {
            this.value = value;
        }

        String value;
    }

    public Type type;
    public String time;
    public String days;
    public String referrer;

    @SuppressLint("DefaultLocale")
    public ScheduleWorkoutsSet(Type type, Context context, WSConfig config, TimeOfDay time, Referrer referrer) {
        this.type = type;
        // Hour and minute are each zero-padded to two digits and joined by a colon, so hour 7 and
        // minute 5 become "07:05".
        this.time = String.format("%02d", time.getHour())+":"+String.format("%02d", time.getMinute());
        this.days = PlanDaysUtils.getEnabledDaysAsString(config.getPlanDays());
        // A null referrer is reported as "None".
        this.referrer = referrer != null ? referrer.getValue() : "None";
    }

    /**
     * The workout reminder's time and days (the plan days) as they stand now.
     */
    public ScheduleWorkoutsSet(Type type, Context context, Reminder reminder, Referrer referrer) {
        // Reads the current WSConfig from the AppPreferences singleton and copies the reminder's
        // hours and minutes into a new TimeOfDay. The days therefore come from stored preferences,
        // and only the time comes from the reminder.
        this(type, context, AppPreferences.getInstance(context).getWSConfig(),
                new TimeOfDay(reminder.getHours(), reminder.getMinutes()), referrer);
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Time", time);
        data.putAttribute("Days", days);
        data.putAttribute("Referer", referrer);
        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        switch (type) {
            case SET:
                return "Schedule Workouts Set";
            case SKIPPED:
                return "Schedule Workouts Skipped";
            default:
                return "";
        }
    }
}
