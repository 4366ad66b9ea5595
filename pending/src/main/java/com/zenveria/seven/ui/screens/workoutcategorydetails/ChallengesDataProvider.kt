/*
 * Supplies Compose previews with one ChallengesData sample: the get-started category paired with
 * every item WorkoutListItemModelProvider yields.
 */
package com.zenveria.seven.ui.screens.workoutcategorydetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class ChallengesDataProvider : PreviewParameterProvider<WorkoutCategoryDetailsViewModel.ChallengesData> {
    /**
     * The provider's sequence is read once, at construction, so every preview value shares this
     * same list and its totalWorkoutCount.
     */
    private val workoutItems: List<WorkoutListItemModel> = WorkoutListItemModelProvider().values.toList()

    override val values: Sequence<WorkoutCategoryDetailsViewModel.ChallengesData> =
        sequenceOf(
            WorkoutCategoryDetailsViewModel.ChallengesData(
                workoutCategory = WorkoutCategoryManager.CATEGORY_GET_STARTED,
                workouts = workoutItems
            )
        )
}
