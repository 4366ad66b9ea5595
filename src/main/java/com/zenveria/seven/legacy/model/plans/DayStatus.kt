/*
 * Pairs one WeekDay with a mutable enabled flag.
 */
package com.zenveria.seven.legacy.model.plans

data class DayStatus(
    val weekDay: WeekDay,
    var isEnabled: Boolean = false
)
