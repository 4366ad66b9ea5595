/*
 * Callback for a tapped challenge day, which a lambda can implement.
 */
package com.zenveria.seven.ui.screens.workout30daychallenges

fun interface ChallengeDayClickListener {
    fun onDayClick(day: Int)
}
