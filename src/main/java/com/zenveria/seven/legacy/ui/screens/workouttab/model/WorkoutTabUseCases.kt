package com.zenveria.seven.legacy.ui.screens.workouttab.model

import com.zenveria.seven.legacy.usecases.GetEarnedAndAvailableInstructorsUseCase
import com.zenveria.seven.legacy.usecases.GetRecentWorkoutsUseCase

/**
 * Bundles the use cases the workout tab reads its lists from into one value.
 */
data class WorkoutTabUseCases(
    val getRecentWorkoutsUseCase: GetRecentWorkoutsUseCase,
    val getEarnedAndAvailableInstructorsUseCase: GetEarnedAndAvailableInstructorsUseCase,
)
