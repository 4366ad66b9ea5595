/*
 * Ties each app sound to a raw audio resource id that callers can play, and splits the entries
 * into system sounds and the rest through isSystemSound.
 */
package com.zenveria.seven

import androidx.annotation.RawRes

enum class SevenAppSound(@RawRes val soundResId: Int) {
    NOTIFICATION_SUCCESS(R.raw.notification_success),
    PROGRESS_TICK(R.raw.countdown),
    WHISTLE_SHORT(R.raw.whistle_short),
    WHISTLE_LONG(R.raw.whistle_long),
    START_EXERCISE(R.raw.start_exercise),
    END_EXERCISE(R.raw.end_exercise),
    START_WORKOUT(R.raw.start_workout),
    END_WORKOUT(R.raw.end_workout),
    END_WORKOUT_RISE(R.raw.end_workout_rise),
    ALERT(R.raw.alert),
    GENERAL_TAP(R.raw.general_tap),
    NOTIFICATION(R.raw.notification),
    SHEET_POP(R.raw.sheet_pop),
    SHEET_SLIDE(R.raw.sheet_slide),
    SUCCESS_LONG(R.raw.success_long),
    SUCCESS(R.raw.success),
    TAB_SELECTION(R.raw.tab_selection),
    TOAST_SLIDE_DOWN(R.raw.toast_slide_down),
    WHITE_BUTTON(R.raw.white_button);

    /**
     * Membership test on a list rebuilt on every call; ALERT through WHITE_BUTTON give true, the
     * nine entries above them give false.
     */
    fun isSystemSound() = this in listOf(
        ALERT, GENERAL_TAP, NOTIFICATION, SHEET_POP, SHEET_SLIDE,
        SUCCESS_LONG, SUCCESS, TAB_SELECTION, TOAST_SLIDE_DOWN, WHITE_BUTTON
    )
}
