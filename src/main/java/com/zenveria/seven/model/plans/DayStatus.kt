/*
 * Pairs a weekday with a mutable flag marking it enabled.
 */
package com.zenveria.seven.model.plans

data class DayStatus(val weekDay: WeekDay, var isEnabled: Boolean = false)
