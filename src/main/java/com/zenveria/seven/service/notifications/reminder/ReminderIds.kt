package com.zenveria.seven.service.notifications.reminder

/**

Reminder IDs
Unique identifiers for each type of reminder.
 */
internal object ReminderIds {
    /**
     * Each ID is an offset from PRIMARY_WORKOUT, so the values run 8000 to 8007; a new reminder
     * takes the next free offset to keep every ID distinct.
     */
    const val PRIMARY_WORKOUT = 8000 // The ID for the primary workout reminder
    const val SECONDARY_WORKOUT = PRIMARY_WORKOUT + 1 // The ID for the secondary workout reminder
    const val OPT_OUT = PRIMARY_WORKOUT + 2 // The ID for the opt-out reminder
    const val SUNDAY_TIP = PRIMARY_WORKOUT + 3 // The ID for the Sunday tip reminder
    const val PAUSE_DAYS = PRIMARY_WORKOUT + 4 // The ID for the pause days reminder
    const val LIVE_SESSION = PRIMARY_WORKOUT + 5 // The ID for the live session reminder
    const val LIVE_SESSION_STARTING = PRIMARY_WORKOUT + 6 // The ID for the live session starting reminder
    const val FREE_TRIALS_EXPIRING = PRIMARY_WORKOUT + 7 // for the reminder that informs the user that one of their free trials is about to expire
}
