/*
 * Counts shown on the signed-out profile, each starting at zero.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab

data class ProfileLoggedOutUiState(
    val numberOfAchievements: Int = 0,
    val numberOfWorkouts: Int = 0,
    val numberOfDays7MC: Int = 0,
)
