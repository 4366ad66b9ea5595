/*
 * Holds a seven-day on/off training plan, stored Sunday first. It converts to and from maps keyed
 * 1 to 7 with Sunday as 1, the same numbering as Calendar.SUNDAY through Calendar.SATURDAY. Preset
 * factories build common plans.
 */
package com.zenveria.seven.service.notifications.reminder

class WeekPlan(
    private val sunday: Boolean,
    private val monday: Boolean,
    private val tuesday: Boolean,
    private val wednesday: Boolean,
    private val thursday: Boolean,
    private val friday: Boolean,
    private val saturday: Boolean,
) {
    /**
     * Index 0 is Sunday and index 6 is Saturday; the array is built once, when the plan is
     * created.
     */
    val plan = booleanArrayOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday)

    /**
     * Returns the plan rotated left by [num] days.
     */
    fun shiftLeftBy(num: Int): BooleanArray {
        // num must lie in 0..7 or copyOfRange throws. Example: weekdays [F,T,T,T,T,T,F] shifted by
        // 1 gives [T,T,T,T,T,F,F], so index 0 is now Monday.
        return plan.copyOfRange(num, plan.size) + plan.copyOfRange(0, num)
    }

    /**
     * Converts the plan to a map keyed by day number, where Sunday is 1 and Saturday is 7.
     */
    fun toWsConfigFormat(): MutableMap<Int, Boolean> {
        // mutableMapOf keeps insertion order, so iteration runs Monday through Saturday and then
        // Sunday, even though Sunday's key is 1.
        return mutableMapOf(
            2 to monday,
            3 to tuesday,
            4 to wednesday,
            5 to thursday,
            6 to friday,
            7 to saturday,
            1 to sunday,
        )
    }

    companion object {
        /**
         * Builds a plan from a map keyed by day number, where Sunday is 1; missing days are off.
         */
        fun fromPlanDaysUtilsMap(map: Map<Int, Boolean>): WeekPlan {
            // Keys outside 1..7 are ignored.
            return WeekPlan(
                sunday = map[1] ?: false,
                monday = map[2] ?: false,
                tuesday = map[3] ?: false,
                wednesday = map[4] ?: false,
                thursday = map[5] ?: false,
                friday = map[6] ?: false,
                saturday = map[7] ?: false,
            )
        }

        /**
         * Monday to Friday on, weekend off.
         */
        fun weekdaysPlan(): WeekPlan {
            return WeekPlan(
                sunday = false,
                monday = true,
                tuesday = true,
                wednesday = true,
                thursday = true,
                friday = true,
                saturday = false,
            )
        }

        fun weekendsPlan(): WeekPlan {
            return WeekPlan(
                sunday = true,
                monday = false,
                tuesday = false,
                wednesday = false,
                thursday = false,
                friday = false,
                saturday = true,
            )
        }

        fun allDaysPlan(): WeekPlan {
            return WeekPlan(
                sunday = true,
                monday = true,
                tuesday = true,
                wednesday = true,
                thursday = true,
                friday = true,
                saturday = true,
            )
        }
    }
}
