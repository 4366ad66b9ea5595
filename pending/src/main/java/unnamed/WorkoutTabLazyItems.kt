/*
 * Renders one section of the workout tab as a lazy list item, with variant choosing which section.
 * Each section gets its own part of WorkoutTabUiState, and its callbacks are wrapped into
 * WorkoutTabAction values sent through onAction. Every section has the same top padding of
 * SevenSpacing.XXXXLarge.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.legacy.ui.screens.workouttab.CategoriesSection
import com.zenveria.seven.legacy.ui.screens.workouttab.FocusSection
import com.zenveria.seven.legacy.ui.screens.workouttab.InstructorsSection
import com.zenveria.seven.legacy.ui.screens.workouttab.RecentFavoritesSection
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabUiState
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * A variant of 0 shows categories, 1 shows recent and favorite workouts, 2 shows focus, and any
 * other byte falls through to instructors.
 */
class WorkoutTabLazyItems(private val state: WorkoutTabUiState, private val onAction: (WorkoutTabAction) -> Unit, private val variant: Byte) {
    @Composable
    fun LazyItemScope.Content() = when (variant) {
        // A click sends OnWorkoutCategorySelected, which is the same action the focus section
        // sends, so the action alone does not tell the two sections apart.
        0.toByte() -> CategoriesSection(
                modifier = Modifier.padding(top = SevenSpacing.XXXXLarge),
                categories = state.workoutCategories, onCategoryClicked = { onAction(WorkoutTabAction.OnWorkoutCategorySelected(it)) })
        // Both the recent and favorite lists are passed to this section. The show-all callback
        // sends OnFavoritesListSelected, which carries no argument.
        1.toByte() -> RecentFavoritesSection(
                recentWorkouts = state.recentWorkouts, favoriteWorkouts = state.favoriteWorkouts,
                onWorkoutSelected = { onAction(WorkoutTabAction.OnWorkoutSelected(it)) },
                onFavoriteSelected = { onAction(WorkoutTabAction.OnFavoriteWorkoutSelected(it)) },
                onShowAllFavoritesSelected = { onAction(WorkoutTabAction.OnFavoritesListSelected) },
                modifier = Modifier.padding(top = SevenSpacing.XXXXLarge)
            )
        // Reads focusCategories instead of workoutCategories, yet a click still maps to
        // OnWorkoutCategorySelected.
        2.toByte() -> FocusSection(
                categories = state.focusCategories, onCategoryClicked = { onAction(WorkoutTabAction.OnWorkoutCategorySelected(it)) },
                modifier = Modifier.padding(top = SevenSpacing.XXXXLarge)
            )
        else -> InstructorsSection(
                modifier = Modifier.padding(top = SevenSpacing.XXXXLarge),
                instructors = state.availableInstructors, earnedInstructors = state.earnedInstructors,
                onInstructorsListSelected = { onAction(WorkoutTabAction.OnInstructorsListSelected) },
                onInstructorSelected = { onAction(WorkoutTabAction.OnInstructorsSelected(it)) }
            )
    }
}
