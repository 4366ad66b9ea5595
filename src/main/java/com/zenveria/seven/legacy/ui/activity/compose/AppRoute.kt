/*
 * Defines the destinations of a Navigation 3 back stack as one sealed set of NavKey types, each
 * marked serializable so kotlinx.serialization can encode it. Destinations without arguments are
 * data objects; those with arguments are data classes, so two keys with equal arguments compare
 * equal.
 */
package com.zenveria.seven.legacy.ui.activity.compose

import androidx.navigation3.runtime.NavKey
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.serialization.Serializable

@Serializable
sealed interface AppRoute : NavKey {
    @Serializable
    data object WorkoutTab : AppRoute

    @Serializable
    data object AllInstructors : AppRoute

    @Serializable
    data class InstructorDetails(
        val id: Int,
    ) : AppRoute

    /**
     * Callers may omit the referrer here; WorkoutCategoryDetails must always be given one.
     */
    @Serializable
    data class WorkoutDetails(
        val workoutId: Int,
        val referrer: Referrer = Referrer.NONE,
    ) : AppRoute

    /**
     * Nothing here checks that selectedIndex lies within exerciseIds.
     */
    @Serializable
    data class ExerciseDetails(
        val exerciseIds: List<Int>,
        val selectedIndex: Int,
    ) : AppRoute

    @Serializable
    data class AllWorkouts(
        val isFavoritesEnabled: Boolean,
        val isFromWear: Boolean = false,
    ) : AppRoute

    @Serializable
    data class WorkoutCategoryDetails(
        val workoutCategoryId: Int,
        val referrer: Referrer,
    ) : AppRoute

    @Serializable
    data object SettingsInstructorGender : AppRoute

    @Serializable
    data object QuickStarter : AppRoute
}
