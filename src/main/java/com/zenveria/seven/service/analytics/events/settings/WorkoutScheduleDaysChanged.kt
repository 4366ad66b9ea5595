/*
 * Records which weekdays a workout schedule enables, together with a referrer label, as an
 * analytics event. Both constructors fill the same fields. One queries a WSConfig's plan days
 * through PlanDaysUtils using Calendar day constants. The other checks membership in a WeekDay set
 * and builds a map keyed by Calendar day for the same string helper. getEventData then sends the
 * seven day flags, the combined day string and the referrer.
 */
package com.zenveria.seven.service.analytics.events.settings

import com.zenveria.seven.model.plans.PlanDaysUtils
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer
import java.util.Calendar

class WorkoutScheduleDaysChanged : AnalyticsEvent {

    /**
     * There is one flag per weekday, set once by whichever constructor runs; getEventData converts
     * each flag through getYesNoFromBool.
     */
    var mondayEnabled: Boolean
    var tuesdayEnabled: Boolean
    var wednesdayEnabled: Boolean
    var thursdayEnabled: Boolean
    var fridayEnabled: Boolean
    var saturdayEnabled: Boolean
    var sundayEnabled: Boolean

    /**
     * Both constructors build this with PlanDaysUtils.getEnabledDaysAsString and pass true as the
     * second argument.
     */
    var enabledDays: String
    /**
     * Holds the Referrer's value, or the literal "None" when the referrer is null.
     */
    var referrer: String

    constructor(
        wsConfig: WSConfig,
        referrer: Referrer?
    ) {
        // Each flag comes from querying planDays with a java.util.Calendar constant; for example,
        // Calendar.MONDAY is 2.
        val weekDays = wsConfig.planDays
        mondayEnabled = PlanDaysUtils.isEnabledOnDay(weekDays, Calendar.MONDAY)
        tuesdayEnabled = PlanDaysUtils.isEnabledOnDay(weekDays, Calendar.TUESDAY)
        wednesdayEnabled = PlanDaysUtils.isEnabledOnDay(weekDays, Calendar.WEDNESDAY)
        thursdayEnabled = PlanDaysUtils.isEnabledOnDay(weekDays, Calendar.THURSDAY)
        fridayEnabled = PlanDaysUtils.isEnabledOnDay(weekDays, Calendar.FRIDAY)
        saturdayEnabled = PlanDaysUtils.isEnabledOnDay(weekDays, Calendar.SATURDAY)
        sundayEnabled = PlanDaysUtils.isEnabledOnDay(weekDays, Calendar.SUNDAY)

        enabledDays = PlanDaysUtils.getEnabledDaysAsString(weekDays, true)
        this.referrer = referrer?.value ?: "None"
    }

    /**
     * Builds the same event from a set of selected WeekDay values; an empty set leaves every flag
     * false.
     */
    constructor(selectedDays: Set<WeekDay>, referrer: Referrer?) {
        mondayEnabled = selectedDays.contains(WeekDay.Monday)
        tuesdayEnabled = selectedDays.contains(WeekDay.Tuesday)
        wednesdayEnabled = selectedDays.contains(WeekDay.Wednesday)
        thursdayEnabled = selectedDays.contains(WeekDay.Thursday)
        fridayEnabled = selectedDays.contains(WeekDay.Friday)
        saturdayEnabled = selectedDays.contains(WeekDay.Saturday)
        sundayEnabled = selectedDays.contains(WeekDay.Sunday)

        // Rebuilds the flags as a map from each WeekDay's toCalendarInt() result to its enabled
        // state, so getEnabledDaysAsString can produce the day string from Calendar-keyed input.
        val dayStates = mapOf(
            WeekDay.Monday.toCalendarInt() to mondayEnabled,
            WeekDay.Tuesday.toCalendarInt() to tuesdayEnabled,
            WeekDay.Wednesday.toCalendarInt() to wednesdayEnabled,
            WeekDay.Thursday.toCalendarInt() to thursdayEnabled,
            WeekDay.Friday.toCalendarInt() to fridayEnabled,
            WeekDay.Saturday.toCalendarInt() to saturdayEnabled,
            WeekDay.Sunday.toCalendarInt() to sundayEnabled
        )
        enabledDays = PlanDaysUtils.getEnabledDaysAsString(dayStates, true)
        this.referrer = referrer?.value ?: "None"
    }

    override fun getEventName(): String = "Workout Schedule Days Changed"

    /**
     * Sends nine attributes: the seven day flags, the day string under "Days" and the referrer.
     */
    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Monday", getYesNoFromBool(mondayEnabled))
            putAttribute("Tuesday", getYesNoFromBool(tuesdayEnabled))
            putAttribute("Wednesday", getYesNoFromBool(wednesdayEnabled))
            putAttribute("Thursday", getYesNoFromBool(thursdayEnabled))
            putAttribute("Friday", getYesNoFromBool(fridayEnabled))
            putAttribute("Saturday", getYesNoFromBool(saturdayEnabled))
            putAttribute("Sunday", getYesNoFromBool(sundayEnabled))
            putAttribute("Days", enabledDays)
            putAttribute("Referer", referrer)
        }
}
