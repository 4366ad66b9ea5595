/*
 * Picks the next secondary workout reminder for the second week after the user's last workout,
 * together with its text. schedule() builds that week's workout dates from the saved week plan and
 * moves each one to a notification time. It then keeps every other date in time order and returns
 * the first that is still ahead of currentDate. The text comes from a string array shuffled with a
 * seed taken from the last workout time. A null result means nothing is scheduled.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.service.notifications.reminder.SecondaryWorkoutReminder
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.service.notifications.reminder.WeekPlan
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

class SecondaryWorkoutReminderScheduler(
        override val context: Context,
        private val currentDate: Calendar,
        private val lastWorkoutDate: Calendar?,
        private val isPremiumPlanAvailable: Boolean = false
) : NotificationScheduler {

    override val notification: Reminder = SecondaryWorkoutReminder(context)

    override fun schedule(): SchedulingResult? {

        // Without a last workout there is no week to count from.
        lastWorkoutDate ?: return null

        val prefs = AppPreferences.getInstance(context)

        val reminderPreferences = prefs.reminderPreferences
        val workoutTimeOfTheDay = reminderPreferences.workoutTimeOfTheDay

        val workoutSchedule = prefs.getWSConfig()
        val weekPlan = WeekPlan.fromPlanDaysUtilsMap(workoutSchedule.planDays)

        val dayAfterSecondWeek = lastWorkoutDate.copy().apply { addDays(14) }

        // Once currentDate is past the last workout plus 14 days, the second week is over.
        if (currentDate.isAfter(dayAfterSecondWeek)) return null

        val isMorningWorkout = workoutTimeOfTheDay.isMorning()

        val secondWeekWorkoutsDates = getAllWorkoutDatesForSecondWeek(lastWorkoutDate, workoutTimeOfTheDay, weekPlan)

        val secondWeekNotificationDates = getAllNotificationDates(secondWeekWorkoutsDates, isMorningWorkout)

        val secondWeekNotificationDatesEveryOther = filterOutEverySecondNotification(secondWeekNotificationDates)

        // This index also selects the text further down.
        val nextNotificationIndex = secondWeekNotificationDatesEveryOther.indexOfFirst { currentDate.isBefore(it) }

        // -1 means every remaining reminder of the week is already in the past.
        if (nextNotificationIndex == -1) return null

        val nextNotificationDate = secondWeekNotificationDatesEveryOther[nextNotificationIndex]

        val allPossibleTexts = getAllPossibleTexts(isPremiumPlanAvailable, isMorningWorkout)

        val seededShuffledTexts = getSeededShuffledTexts(lastWorkoutDate, allPossibleTexts)

        // The modulo wraps when there are more reminders than texts: with 3 texts, index 4 uses
        // entry 1.
        val text = seededShuffledTexts[nextNotificationIndex % seededShuffledTexts.size]
        val formattedText = formatNotificationText(text, workoutTimeOfTheDay)

        return SchedulingResult(nextNotificationDate, formattedText)
    }

    private fun getAllWorkoutDatesForSecondWeek(lastWorkoutDate: Calendar, workoutTimeOfTheDay: TimeOfDay, weekPlan: WeekPlan) : List<Calendar> {

        // The plan is rotated so that position i stands for lastWorkoutDate plus 7 plus i days,
        // which is how the mapping below reads it.
        val planForSecondWeek = weekPlan.shiftLeftBy(lastWorkoutDate.getDayOfWeekIndex() - 1)

        return planForSecondWeek
                .indices
                .filter { planForSecondWeek[it] }
                .map {

                    lastWorkoutDate.copy().apply {
                        // Example: position 2 gives the last workout date plus 9 days, at the
                        // saved hour and minute, with seconds set to 0.
                        addDays(7)
                        addDays(it)
                        setHourOfTheDay(workoutTimeOfTheDay.hour)
                        setMinute(workoutTimeOfTheDay.minute)
                        setSecond(0)
                    }
                }
    }

    /**
     * Edits each calendar in the list in place and returns the same list. A morning workout is
     * announced at 20:30 on the evening before; any other workout is announced at 8:30 on the
     * workout day.
     */
    private fun getAllNotificationDates(workoutsCalendarSet: List<Calendar>, isMorningWorkout: Boolean) : List<Calendar> {

        for (it in workoutsCalendarSet) {

            it.setMinute(30)

            if (isMorningWorkout) {

                it.subtractDays(1)
                it.setHourOfTheDay(20)

            } else it.setHourOfTheDay(8)
        }

        return workoutsCalendarSet
    }

    private fun filterOutEverySecondNotification(notificationsCalendarSet: List<Calendar>): List<Calendar> {

        // Calendar is Comparable, so this orders the dates by time before alternate entries are
        // dropped: [A, B, C, D, E] keeps A, C and E.
        val sorted = notificationsCalendarSet.sorted()

        return sorted.filterIndexed { index, _ -> index.rem(2) == 0 }
    }

    private fun getAllPossibleTexts(isPremiumPlanAvailable: Boolean,
                                    isMorningWorkout: Boolean) : List<String> {

        // With the premium plan, morning workouts use the evening texts, because their reminder
        // fires the evening before, and other workouts use the morning texts; otherwise the base
        // texts are used.
        val rawTexts:Array<String> = when {
            (isPremiumPlanAvailable && isMorningWorkout) -> context.resources.getStringArray(R.array.notifications_secondary_evening)
            (isPremiumPlanAvailable && !isMorningWorkout) -> context.resources.getStringArray(R.array.notifications_secondary_morning)
            else -> context.resources.getStringArray(R.array.notifications_secondary_base)
        }

        return rawTexts.toList()
    }

    private fun getSeededShuffledTexts(lastWorkoutDate: Calendar, possibleTexts: List<String>) : List<String> {

        val random = Random()

        // The same seed gives the same shuffle, so repeated schedule() calls for one last workout
        // agree on the text order.
        random.setSeed(lastWorkoutDate.timeInMillis)
        return possibleTexts.shuffled(random)

    }

    private fun formatNotificationText(text: String, timeOfDay: TimeOfDay) : String {

        var formattedText = text

        val formatPlaceholder = "^.*%s.*$"
        val regex = Regex(formatPlaceholder)

        // Only a text with %s on a single line matches, because . does not match line breaks. It
        // is filled with the workout time.
        if (text.matches(regex))
            formattedText = String.format(text, timeOfDay.formattedForNotificationText())

        return formattedText
    }
}
