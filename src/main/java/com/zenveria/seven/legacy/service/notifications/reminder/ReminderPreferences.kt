package com.zenveria.seven.legacy.service.notifications.reminder

import com.zenveria.seven.service.notifications.reminder.TimeOfDay

class ReminderPreferences {
    var workoutTimeOfTheDay = TimeOfDay(hour = DEFAULT_WORKOUT_HOUR, minute = DEFAULT_WORKOUT_MINUTE)
    var isWorkoutNotificationsEnabled = true
    var isPauseDaysNotificationsEnabled = true
    var isSundayTipEnabled = true
    var hasSetReminderAtLeastOnce = false
    var sundayTipCounter = 0 //values range is from 0 to 11
    var scheduleWorkoutsDismissed = false
    var isFreeTrialExpiringNotificationsEnabled = false

    /**
     * Shown only while workout notifications are off and the user has not dismissed the item.
     */
    val shouldShowScheduleWorkoutsItem
        get() = !isWorkoutNotificationsEnabled && !scheduleWorkoutsDismissed

    /**
     * Wraps after the twelfth value: 11 steps to 0, so the counter stays within 0..11.
     */
    fun increaseSundayTipCounter() {
        sundayTipCounter++
        if (sundayTipCounter >= 12)
            sundayTipCounter = 0
    }

    companion object {
        const val DEFAULT_WORKOUT_HOUR = 19 // 7pm
        const val DEFAULT_WORKOUT_MINUTE = 0 // Initially its always at the start of the hour.
        const val SECONDARY_WORKOUT_NOTIFICATION_MINUTE = 30 // Secondary workouts always start at 30m after the hour
        const val SECONDARY_WORKOUT_NOTIFICATION_MORNING_HOUR = 8 // Secondary workouts are alotted one in the morning
        /**
         * 8 + 12 = 20, so with the 30 minute this gives 20:30.
         */
        const val SECONDARY_WORKOUT_NOTIFICATION_AFTERNOON_HOUR = SECONDARY_WORKOUT_NOTIFICATION_MORNING_HOUR + 12 // Secondary workouts are alotted one in the afternoon at the same minute
        const val OPT_OUT_HOUR = 20 // Opt out is happens at 8:30pm
        const val OPT_OUT_MINUTE = 30 // Opt out is happens at 8:30pm
        const val SUNDAY_TIP_HOUR = 19 // this is used to schedule the sunday tip reminder at 19:30
        const val SUNDAY_TIP_MINUTE = 30
        const val PAUSE_DAYS_HOUR = 9 // this is used to schedule the pause days reminder at 9:00:00
        const val PAUSE_DAYS_MINUTE = 0
    }


}
