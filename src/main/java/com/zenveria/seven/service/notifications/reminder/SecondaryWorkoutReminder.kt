package com.zenveria.seven.service.notifications.reminder

import android.content.Context

/*
SecondaryWorkoutReminder: This is used to display a reminder for a secondary workout.
 */
class SecondaryWorkoutReminder(context: Context) : Reminder(context)
