package com.zenveria.seven.legacy.ui.activity.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailScreen
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterScreen
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsScreen
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreen
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** Renders the quick-starter screen with a Koin-provided view model. */
@Composable
internal fun quickStarterContent(starter: AppRoute.QuickStarter) {
    QuickStarterScreen(koinViewModel<QuickStarterViewModel>())
}

/** Builds the view model parameters for the workout details screen. */
private fun workoutDetailsParameters(details: AppRoute.WorkoutDetails): ParametersHolder =
    parametersOf(details.workoutId, details.referrer)

/** Renders the exercise details screen for a route entry. */
@Composable
internal fun exerciseDetailsContent(details: AppRoute.ExerciseDetails) {
    // Exercise IDs and the selected index reach this view model through initState, not constructor
    // parameters.
    val viewModel = koinViewModel<ExercisesDetailsViewModel>()

    // Keyed on Unit, so initState runs once when this content enters composition; recompositions,
    // even with different details, do not call it again.
    LaunchedEffect(Unit) {
        viewModel.initState(details.exerciseIds, details.selectedIndex)
    }

    ExercisesDetailScreen(viewModel)
}

/** Renders the workout details screen for a specific workout ID. */
@Composable
internal fun workoutDetailsContent(details: AppRoute.WorkoutDetails) {
    // Koin passes workoutId and referrer, in that order, only when the view model is first
    // created; an existing instance keeps its original values.
    WorkoutDetailsScreen(koinViewModel<WorkoutDetailsViewModel> { workoutDetailsParameters(details) })
}

/** Renders the workout tab content. */
@Composable
internal fun workoutTabContent(route: AppRoute.WorkoutTab) {
    WorkoutTabScreen(koinViewModel<WorkoutTabViewModel>())
}
