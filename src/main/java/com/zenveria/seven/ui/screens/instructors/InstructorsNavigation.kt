/*
 * Hosts the instructors feature in its own navigation graph, which has a list route and a details
 * route and starts at a destination the caller chooses. Both routes get the same controller and
 * exit callback. The details screen's back action pops the stack or leaves the feature.
 */
package com.zenveria.seven.ui.screens.instructors

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsScreen

@Composable
fun InstructorsNavigation(
    startDestination: InstructorsDestination,
    exitFeature: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A new controller remembered here keeps this feature's back stack apart from any outer host.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        addInstructorsDestinations(
            navController = navController,
            exitFeature = exitFeature,
        )
    }
}

private fun NavGraphBuilder.addInstructorsDestinations(
    navController: NavHostController,
    exitFeature: () -> Unit,
) {
    // The destination class is the route, so startDestination should be one of these two types.
    composable<InstructorsDestination.List>(
        content = { listDestinationContent(navController, exitFeature) },
    )
    composable<InstructorsDestination.Details>(
        content = { detailsDestinationContent(navController, exitFeature) },
    )
}

@Composable
private fun AnimatedContentScope.listDestinationContent(
    navController: NavHostController,
    exitFeature: () -> Unit,
) {
    InstructorsScreen(navController, exitFeature)
}

@Composable
private fun AnimatedContentScope.detailsDestinationContent(
    navController: NavHostController,
    exitFeature: () -> Unit,
) {
    InstructorDetailsScreen(
        onBack = { popBackOrExit(navController, exitFeature) },
    )
}

// Leaves the feature when there is no earlier destination to go back to.
private fun popBackOrExit(
    navController: NavHostController,
    exitFeature: () -> Unit,
) {
    // popBackStack returns false when nothing was popped, for example when details is the start
    // destination.
    if (navController.popBackStack().not()) {
        exitFeature()
    }
}
