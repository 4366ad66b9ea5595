/*
 * Holds the workouts screen's filters, selected filters, search field, list items and flags; the
 * flags decide whether the join button shows.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts

import androidx.compose.foundation.text.input.TextFieldState
import com.zenveria.seven.model.data.resource.ExerciseFilter

data class AllWorkoutsUiState(
    val filters: List<ExerciseFilter> = emptyList(),
    val selectedFilters: List<ExerciseFilter> = emptyList(),
    val searchInputState: TextFieldState = TextFieldState(),
    val items: List<AllWorkoutsUiItem> = emptyList(),
    val isUserMember: Boolean = false,
    val isFavoritesEnabled: Boolean = false,
    val isTriggerFromWear: Boolean = false,
) {
    /**
     * Non-members see the button unless favorites are on without a wear trigger; members never see
     * it.
     */
    val showJoinSevenButton: Boolean
        get() = !isUserMember && (!isFavoritesEnabled || isTriggerFromWear)
}
