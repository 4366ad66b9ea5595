/*
 * Holds the workout tab's screen state, which is either a data-less Loading marker or a Ready
 * snapshot carrying every section's content.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.legacy.model.entities.ArenaPreview

/**
 * Sealed, so a when over this state covers exactly Loading and Ready.
 */
sealed class WorkoutTabViewState {
    object Loading : WorkoutTabViewState()

    /**
     * Every field has an empty or Loading default, so Ready() alone is a valid empty screen. Its
     * loading flag is separate from the Loading object. previousArenas is the only var, so it can
     * change without a copy.
     */
    data class Ready(
        val loading: Boolean = false,
        val recents: List<CommonWorkout> = emptyList(),
        val favorites: List<CommonWorkout> = emptyList(),
        val categories: List<WorkoutCategory> = emptyList(),
        val focusCategories: List<WorkoutCategory> = emptyList(),
        val challenges: List<Workout30DayChallenge> = emptyList(),
        val instructorsData: WorkoutTabViewModel.InstructorsData = WorkoutTabViewModel.InstructorsData(),
        val liveSessionData: WorkoutTabViewModel.LiveSessionData = WorkoutTabViewModel.LiveSessionData(),
        val arenaData: WorkoutTabViewModel.ArenaData = WorkoutTabViewModel.ArenaData.Loading,
        var previousArenas: List<ArenaPreview.PreviousArena> = emptyList(),
        val customMadeDetails: WorkoutTabViewModel.CustomMadeDetails = WorkoutTabViewModel.CustomMadeDetails()
    ) : WorkoutTabViewState()
}
