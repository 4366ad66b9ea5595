/*
 * Lists the weekdays in locale order or starting on Monday, and reports today's weekday.
 */
package com.zenveria.seven.model.plans

import com.zenveria.seven.util.getDayOfWeekIndex

import java.util.Calendar

object Week {
    val localFirstDay =  Calendar.getInstance().firstDayOfWeek

    /**
     * With first day 2 (Monday), value 0 gives (0+2-1)%7+1 = 2, Monday, and value 6 gives 1,
     * Sunday.
     */
    val localWeekDays = (0..6).map { value ->
        WeekDay.fromCalendarInt( (value + localFirstDay - 1) % 7 + 1)
    }

	// Monday is always the first day.
	val weekDaysFromMonday = (0..6).map { value ->
		WeekDay.fromCalendarInt( (value + 1) % 7 + 1)
	}

	fun getCurrentDay(): WeekDay {
		return WeekDay.fromCalendarInt(Calendar.getInstance().getDayOfWeekIndex())
	}
}
