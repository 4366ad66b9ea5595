/*
 * Supplies four sample models in a fixed order, and each one is rendered as its own preview of the
 * workout row.
 */
package com.zenveria.seven.ui.screens.workoutcategorydetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class WorkoutListItemModelProvider : PreviewParameterProvider<WorkoutListItemModel> {
    override val values: Sequence<WorkoutListItemModel> = sequenceOf(
        lockedWorkout,
        unlockedWorkout,
        lockedEpicWorkout,
        unlockedEpicWorkout
    )
}
