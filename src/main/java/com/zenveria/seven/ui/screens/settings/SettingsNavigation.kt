/*
 * Hosts the Settings navigation graph, which starts on the instructor gender screen and wires that
 * screen's back click to the caller's exitFeature.
 */
package com.zenveria.seven.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderScreen

/**
 * Navigation wrapper for the Settings feature using Jetpack Navigation Compose.
 */
@Composable
fun SettingsNavigation(
    exitFeature: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the controller and its back stack survive recomposition.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = SettingsDestination.InstructorGender,
        modifier = modifier,
    ) {
        // Registered by the serializable type, which must match startDestination for the graph to
        // resolve its start.
        composable<SettingsDestination.InstructorGender> {
            SettingsInstructorGenderScreen(
                onBackClick = exitFeature,
            )
        }
    }
}
