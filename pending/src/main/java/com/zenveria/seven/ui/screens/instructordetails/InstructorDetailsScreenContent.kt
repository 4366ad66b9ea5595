/*
 * Shows InstructorDetailsScreen with a hard-coded InstructorsData state and no-op callbacks, so
 * the screen renders without any live data or navigation.
 */
package com.zenveria.seven.ui.screens.instructordetails

import androidx.compose.runtime.Composable
import com.zenveria.seven.R

@Composable
fun InstructorDetailsScreenContent (

) {

    // Fixed state: nothing selected, not loading, the bootcamp workout icon and the get-started
    // label; instructor fills both main and the next positional slot.
    val pr = InstructorDetailsViewModel.InstructorsData(
        main = instructor,
        instructor,
        selectedIsFemale = false,
        selectedGenderIndex = 1,
        workoutIconRes = R.drawable.icon_workout_bootcamp,
        workoutTitle = "workout_bootcamp_name",
        instructorActionBtnString = R.string.get_started,
        isLoading = false,
        isInstructorSelected = false
    )

    InstructorDetailsScreen(
        uiState = pr,
        openPaywall = {},
        onBack = {},
        onWorkoutClick = {},
        exercisePreview = {}
    )
}
