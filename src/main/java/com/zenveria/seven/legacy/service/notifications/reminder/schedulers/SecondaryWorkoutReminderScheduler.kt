/*
 * Computes the next secondary workout reminder for the second week after the last workout, or null
 * when there is nothing to send. schedule() reads the workout time and week plan from
 * AppPreferences and projects the plan's workout days onto the week starting seven days after the
 * last workout. It moves each date to an 08:30 reminder, or to 20:30 on the day before for morning
 * workouts, and keeps every other one. It returns the first remaining date after currentDate. The
 * text is picked from a resource array shuffled with the last workout time as seed and is filled
 * with the workout time when it holds a %s placeholder.
 */
package com.zenveria.seven.legacy.service.notifications.reminder.schedulers

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.notifications.reminder.SecondaryWorkoutReminder
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.service.notifications.reminder.WeekPlan
import com.zenveria.seven.service.notifications.reminder.schedulers.NotificationScheduler
import com.zenveria.seven.util.addDays
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.getDayOfWeekIndex
import com.zenveria.seven.util.isAfter
import com.zenveria.seven.util.isBefore
import com.zenveria.seven.util.setHourOfTheDay
import com.zenveria.seven.util.setMinute
import com.zenveria.seven.util.setSecond
import com.zenveria.seven.util.subtractDays
import java.util.Calendar
import java.util.Random
import java.util.regex.Pattern

/**
 * currentDate is passed in rather than read from the clock, so every time comparison below is made
 * against the value the caller supplies.
 */
class SecondaryWorkoutReminderScheduler(
    override val context: Context,
    private val currentDate: Calendar,
    private val lastWorkoutDate: Calendar?,
    private val isPremiumPlanAvailable: Boolean = false,
) : NotificationScheduler {
    override val notification = SecondaryWorkoutReminder(context)

    private fun getAllPossibleTexts(
        isPremiumPlanAvailable: Boolean,
        isMorningWorkout: Boolean,
    ): List<String> {
        // A morning workout gets its reminder on the evening before, which is why premium morning
        // workouts take the evening texts and premium later workouts the morning texts; without
        // premium both use the base array.
        val stringArrayId =
            when {
                isPremiumPlanAvailable && isMorningWorkout -> R.array.notifications_secondary_evening
                isPremiumPlanAvailable && !isMorningWorkout -> R.array.notifications_secondary_morning
                else -> R.array.notifications_secondary_base
            }
        return context.resources.getStringArray(stringArrayId).toList()
    }

    private fun getAllWorkoutDatesForSecondWeek(
        lastWorkoutDate: Calendar,
        workoutTime: TimeOfDay,
        weekPlan: WeekPlan,
    ): List<Calendar> {
        // The plan is rotated by the last workout's weekday index minus one, so index i means i
        // days after the last workout's weekday; if the rotated plan is true at indices 0, 2 and
        // 5, the dates become last workout plus 7, 9 and 12 days.
        val weekPlanStartingWithLastWorkout: BooleanArray =
            weekPlan.shiftLeftBy(lastWorkoutDate.getDayOfWeekIndex() - 1)
        val daysWithWorkouts: List<Int> =
            weekPlanStartingWithLastWorkout.indices.filter { index ->
                weekPlanStartingWithLastWorkout[index]
            }
        return daysWithWorkouts
            .map {
                // Each date starts from a copy, so lastWorkoutDate is not changed, and seconds are
                // zeroed so later comparisons are not skewed by the original timestamp.
                lastWorkoutDate
                    .copy()
                    .apply { addDays(7) }
                    .apply { addDays(it) }
                    .apply { setHourOfTheDay(workoutTime.hour) }
                    .apply { setMinute(workoutTime.minute) }
                    .apply { setSecond(0) }
            }.toList()
    }

    private fun filterOutEverySecondNotification(notificationDates: List<Calendar>): List<Calendar> {
        // Keeps the 1st, 3rd, 5th and later entries in time order, so the dates +7, +9 and +12
        // days from the example above leave +7 and +12.
        return notificationDates.sorted().filterIndexed { index, _ -> index % 2 == 0 }
    }

    private fun getAllNotificationDates(
        workoutDates: List<Calendar>,
        isMorningWorkout: Boolean,
    ): List<Calendar> {
        // apply returns the same Calendar, so these calls change the dates from
        // getAllWorkoutDatesForSecondWeek in place; they are fresh copies, so nothing else sees
        // the change.
        return workoutDates.map { date ->
            date.apply { setMinute(30) }
            if (isMorningWorkout) {
                // Morning workouts are reminded at 20:30 on the day before; all others at 08:30 on
                // the day itself.
                date.apply { subtractDays(1) }.apply { setHourOfTheDay(20) }
            } else {
                date.apply { setHourOfTheDay(8) }
            }
        }
    }

    private fun getSeededShuffledTexts(
        lastWorkoutDate: Calendar,
        possibleTexts: List<String>,
    ): List<String> {
        // java.util.Random with a fixed seed gives the same order each time for the same last
        // workout, so successive reminders index into one stable permutation of the texts.
        val random =
            Random().apply {
                setSeed(lastWorkoutDate.timeInMillis)
            }
        return possibleTexts.shuffled(random)
    }

    private fun formatNotificationText(
        text: String,
        time: TimeOfDay,
    ): String {
        // Only text containing %s is formatted; because the dot does not match line breaks, text
        // spanning several lines is returned unchanged.
        val pattern = Pattern.compile("^.*%s.*$")
        return if (pattern.toRegex().matches(text)) {
            String.format(text, time.formattedForNotificationText())
        } else {
            text
        }
    }

    override fun schedule(): SchedulingResult? {
        if (lastWorkoutDate == null) return null

        val prefs = AppPreferences.getInstance(context)

        val workoutTime = prefs.reminderPreferences.workoutTimeOfTheDay
        val weekPlan = WeekPlan.fromPlanDaysUtilsMap(prefs.wsConfig.planDays)

        // no reminders once more than two weeks have passed since the last workout
        val twoWeekAfterLastWorkoutDate = lastWorkoutDate.copy().apply { addDays(14) }

        // No reminder once more than 14 days have passed since the last workout.
        if (currentDate.isAfter(twoWeekAfterLastWorkoutDate)) return null

        val isMorningWorkout = workoutTime.isMorning

        val workoutDates = getAllWorkoutDatesForSecondWeek(lastWorkoutDate, workoutTime, weekPlan)
        val notificationDates =
            filterOutEverySecondNotification(
                getAllNotificationDates(workoutDates, isMorningWorkout),
            )
        // The index of the chosen date in the filtered list selects the text, and the modulo wraps
        // it, so the fourth reminder with three texts uses the first text again.
        val notificationDate =
            notificationDates.firstOrNull { notificationDate ->
                currentDate.isBefore(notificationDate)
            } ?: return null
        val notificationTextIndex = notificationDates.indexOf(notificationDate)

        val possibleTexts = getAllPossibleTexts(isPremiumPlanAvailable, isMorningWorkout)
        val shuffleTexts = getSeededShuffledTexts(lastWorkoutDate, possibleTexts)
        val textToBeShown = shuffleTexts[notificationTextIndex % shuffleTexts.size]
        val formattedText = formatNotificationText(textToBeShown, workoutTime)

        return SchedulingResult(notificationDate, formattedText)
    }
}
