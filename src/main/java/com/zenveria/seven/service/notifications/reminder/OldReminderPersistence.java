/*
 * Keeps an in-memory list of reminders looked up by type, plus state deciding whether the
 * schedule-workout prompts appear. withValidation collects the reminder types absent from the list
 * and hands them to withDefaultReminders. That method strips existing entries of those types and
 * adds a default only for PLAN_WORKOUT. Both prompt checks require a PLAN_WORKOUT reminder that is
 * present and disabled.
 */
package com.zenveria.seven.service.notifications.reminder;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class OldReminderPersistence {

    /**
     * Returned by reference from getReminders and replaced wholesale by setReminders, so outside
     * changes to that list affect lookups here.
     */
    private ArrayList<OldReminder> reminders = new ArrayList<>();

    private static final boolean DEFAULT_REMINDER_UPDATE_TIME = true;
    private static final boolean DEFAULT_REMINDER_PAUSE_DAYS = true;

    private static final boolean DEFAULT_REMINDER_PLAN = false;

    private static final int DEFAULT_REMINDER_DAILY_HOURS = 19;
    private static final int DEFAULT_REMINDER_DAILY_MINUTES = 0;

    private static final int DEFAULT_REMINDER_PAUSE_DAYS_HOURS = 9;
    private static final int DEFAULT_REMINDER_PAUSE_DAYS_MINUTES = 0;

    private boolean scheduleWorkoutsDismissed = false;
    private int scheduleWorkoutNumTimesShown = 0;

    /**
     * Linear scan returning the first reminder of the type, or null when none exists.
     */
    public @Nullable OldReminder getReminderByType(OldReminder.ReminderType type) {
    	for (OldReminder reminder : reminders) {
    		if (reminder.getType() == type) {
    			return reminder;
		    }
	    }
	    return null;
    }

    public ArrayList<OldReminder> getReminders() {
        return reminders;
    }

    public void incrementScheduleWorkoutNumTimesShown() {
        scheduleWorkoutNumTimesShown++;
    }

    public void setReminders(ArrayList<OldReminder> reminders) {
        this.reminders = reminders;
    }

    public void setScheduleWorkoutsDismissed(boolean scheduleWorkoutsDismissed) {
        this.scheduleWorkoutsDismissed = scheduleWorkoutsDismissed;
    }

    /**
     * The fragment shows while the reminder is disabled and has been shown fewer than two times;
     * for example, after two increments this returns false even if the reminder is still disabled.
     */
    public boolean shouldShowScheduleRemindersFragment() {
        OldReminder scheduleWorkoutReminder = getReminderByType(OldReminder.ReminderType.PLAN_WORKOUT);
        if (scheduleWorkoutReminder == null) return false;

        if (scheduleWorkoutNumTimesShown < 2) {
            return !scheduleWorkoutReminder.isEnabled();
        }

        return false;
    }

    public boolean shouldShowScheduleWorkoutsItem() {
        OldReminder scheduleWorkoutReminder = getReminderByType(OldReminder.ReminderType.PLAN_WORKOUT);
	    if (scheduleWorkoutReminder == null) return false;

        // Unlike the fragment check, this one is limited by the dismissed flag instead of a
        // display count.
        if (!scheduleWorkoutsDismissed) {
            return !scheduleWorkoutReminder.isEnabled();
        }

        return false;
    }

    /**
     * Replaces every entry whose type matches; if none matches, the list is unchanged and the
     * reminder is not added.
     */
    public void updateReminder(OldReminder reminder) {
        for (int i = 0; i < reminders.size(); i++) {
            if (reminders.get(i).getType() == reminder.getType()) {
                reminders.set(i, reminder);
            }
        }
    }

    public OldReminderPersistence withDefaultReminders(Context context) {
        return withDefaultReminders(context, Arrays.asList(OldReminder.ReminderType.values()));
    }

    /**
     * Removes and sets default reminders
     */
    public OldReminderPersistence withDefaultReminders(Context context, List<OldReminder.ReminderType> reminderTypes) {
        for (OldReminder.ReminderType type : reminderTypes) {
            // When no reminder of the type exists, remove receives null and leaves the list as it
            // is.
            reminders.remove(getReminderByType(type));
        }

        // Only PLAN_WORKOUT is recreated, disabled at 19:00 with the localized message; any other
        // listed types end up removed with no replacement.
        if (reminderTypes.contains(OldReminder.ReminderType.PLAN_WORKOUT)) {
            OldReminder planOldReminder = new OldReminder(OldReminder.ReminderType.PLAN_WORKOUT, DEFAULT_REMINDER_PLAN, DEFAULT_REMINDER_DAILY_HOURS, DEFAULT_REMINDER_DAILY_MINUTES, context.getString(R.string.got_seven_minutes));
            reminders.add(planOldReminder);
        }

        return this;
    }

    public OldReminderPersistence withValidation(Context context) {
        List<OldReminder.ReminderType> missingReminderTypes = new ArrayList<>();
	    for (OldReminder.ReminderType type : OldReminder.ReminderType.values()) {
		    if (getReminderByType(type) == null) {
                missingReminderTypes.add(type);
		    }
	    }

        if (missingReminderTypes.isEmpty()) {
        	return this;
        } else {
            return withDefaultReminders(context, missingReminderTypes);
        }
    }

}
