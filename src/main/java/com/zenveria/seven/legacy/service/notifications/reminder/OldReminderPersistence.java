/*
 * Holds an in-memory list of reminders plus two flags that decide whether the schedule-workouts
 * prompts appear. Lookups, replacement and both show checks scan the list by reminder type and use
 * the first PLAN_WORKOUT entry. withValidation collects the types that have no entry and hands
 * them to withDefaultReminders, which drops the listed types and re-adds only a disabled
 * PLAN_WORKOUT reminder at 19:00. Both builder methods return this so they can be chained after
 * construction.
 */
package com.zenveria.seven.legacy.service.notifications.reminder;

import android.content.Context;

import com.zenveria.seven.R;
import com.zenveria.seven.service.notifications.reminder.OldReminder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class OldReminderPersistence {

    private static final int DEFAULT_REMINDER_DAILY_HOURS = 19;
    private static final int DEFAULT_REMINDER_DAILY_MINUTES = 0;
    private static final boolean DEFAULT_REMINDER_PLAN = false;
    private static final boolean DEFAULT_REMINDER_UPDATE_TIME = true;
    private static final int DEFAULT_REMINDER_PAUSE_DAYS_HOURS = 9;
    private static final int DEFAULT_REMINDER_PAUSE_DAYS_MINUTES = 0;
    private static final boolean DEFAULT_REMINDER_PAUSE_DAYS = true;

    private ArrayList<OldReminder> reminders = new ArrayList<>();
    private boolean scheduleWorkoutsDismissed = false;
    private int scheduleWorkoutNumTimesShown = 0;

    /**
     * Linear scan that returns the first reminder of the type, or null when none matches; the show
     * checks and withValidation rely on that null.
     */
    public OldReminder getReminderByType(OldReminder.ReminderType type) {
        for (OldReminder reminder: reminders) {
            if (reminder.getType() == type) {
                return reminder;
            }
        }

        return null;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this object's state.
     */
    public ArrayList<OldReminder> getReminders() {
        return reminders;
    }

    public void incrementScheduleWorkoutNumTimesShown() {
        this.scheduleWorkoutNumTimesShown++;
    }

    public void setReminders(ArrayList<OldReminder> newReminders) {
        reminders = newReminders;
    }

    public void setScheduleWorkoutsDismissed(boolean dismissed) {
        scheduleWorkoutsDismissed = dismissed;
    }

    public boolean shouldShowScheduleRemindersFragment() {
        OldReminder planReminder = getReminderByType(OldReminder.ReminderType.PLAN_WORKOUT);
        if (planReminder == null)
            return false;
        // The count only grows through incrementScheduleWorkoutNumTimesShown, so after two
        // recorded showings this returns false even while the plan reminder stays disabled.
        if (scheduleWorkoutNumTimesShown < 2)
            return !planReminder.isEnabled(); // If the reminder isn't enabled, we should show the timepicker
        else
            return false;
    }

    public boolean shouldShowScheduleWorkoutsItem() {
        OldReminder planReminder = getReminderByType(OldReminder.ReminderType.PLAN_WORKOUT);
        if (planReminder == null)
            return false;
        // Once dismissed, the item stays hidden whatever the reminder's state, until the flag is
        // set back to false.
        if (!scheduleWorkoutsDismissed)
            return !planReminder.isEnabled(); // If the reminder isn't enabled, we should show it
        else
            return false;
    }

    public void updateReminder(OldReminder reminder) {
        // Replace reminder with the same type in the list
        for (int i = 0; i < reminders.size(); i++) {
            // Every entry with the same type is replaced, not just the first, and a reminder whose
            // type has no entry is not added.
            if (reminders.get(i).getType() == reminder.getType()) {
                reminders.set(i, reminder);
            }
        }
    }

    public OldReminderPersistence withDefaultReminders(Context context) {
        return withDefaultReminders(context, Arrays.asList(OldReminder.ReminderType.values()));
    }

    public OldReminderPersistence withDefaultReminders(Context context, List<OldReminder.ReminderType> remindersToInsert) {
        // Remove reminders with the same type
        for (OldReminder.ReminderType type: remindersToInsert) {
            // When the type is absent this becomes remove(null), which leaves the list unchanged.
            OldReminder oldReminder = getReminderByType(type);
            reminders.remove(oldReminder);
        }

        // Add the default plan workout reminder
        if (remindersToInsert.contains(OldReminder.ReminderType.PLAN_WORKOUT)) {
            // Only PLAN_WORKOUT is re-created, so any other listed type ends up with no entry; the
            // new reminder is disabled and set to 19:00.
            OldReminder planWorkoutReminder = new OldReminder(
                    OldReminder.ReminderType.PLAN_WORKOUT,
                    false,
                    19,
                    0, context.getString(R.string.got_seven_minutes)
            );

            reminders.add(planWorkoutReminder);
        }

        return this;
    }

    public OldReminderPersistence withValidation(Context context) {
        // Find out which reminders need to be restored
        ArrayList<OldReminder.ReminderType> remindersToCheck = new ArrayList<>();
        for (OldReminder.ReminderType type: OldReminder.ReminderType.values()) {
            // Example: with an empty list every type is collected and passed on, so the result
            // holds just the default plan reminder.
            if (getReminderByType(type) == null) {
                remindersToCheck.add(type);
            }
        }

        if (remindersToCheck.isEmpty())
            return this;
        else
            return withDefaultReminders(context, remindersToCheck);
    }

}
