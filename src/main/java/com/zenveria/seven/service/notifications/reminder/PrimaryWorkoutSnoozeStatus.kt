/*
 * Holds whether the primary workout reminder is snoozed and until when. The constructor is
 * private, so only notSnoozed (false, no time) and triggerAt (true plus a time) create instances.
 */
package com.zenveria.seven.service.notifications.reminder

import java.util.Calendar

class PrimaryWorkoutSnoozeStatus private constructor(val isSnoozed: Boolean = false, val triggerTime: Calendar? = null) {

    companion object {

        @JvmStatic
        fun notSnoozed() : PrimaryWorkoutSnoozeStatus {
            return PrimaryWorkoutSnoozeStatus(false)
        }

        fun triggerAt(snoozeTime: Calendar) : PrimaryWorkoutSnoozeStatus {
            return PrimaryWorkoutSnoozeStatus(true, snoozeTime)
        }
    }

}
