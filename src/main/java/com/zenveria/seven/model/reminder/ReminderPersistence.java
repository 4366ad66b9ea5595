package com.zenveria.seven.model.reminder;

import java.util.Arrays;
import java.util.List;

/**
 * The three 7-month-challenge reminders as AppPreferences stores them (getRemindersPersistence):
 * edit one with updateReminder, then save them all with saveRemindersPersistence.
 */
public class ReminderPersistence {

    private final List<Reminder> reminders;

    public ReminderPersistence(Reminder... reminders) {
        this.reminders = Arrays.asList(reminders);
    }

    /**
     * The live list, in the order given.
     */
    public List<Reminder> getReminders() {
        return reminders;
    }

    /**
     * The reminder of that type, or null when none is held.
     */
    public Reminder getReminderByType(Reminder.ReminderType type) {
        for (Reminder reminder : reminders) {
            if (reminder.isType(type)) return reminder;
        }
        return null;
    }

    /**
     * Puts the reminder in place of the one with the same id; with no such id nothing changes.
     */
    public void updateReminder(Reminder reminder) {
        for (int i = 0; i < reminders.size(); i++) {
            if (reminders.get(i).getId() == reminder.getId()) reminders.set(i, reminder);
        }
    }
}
