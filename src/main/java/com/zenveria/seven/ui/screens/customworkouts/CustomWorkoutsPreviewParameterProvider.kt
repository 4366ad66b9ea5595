/*
 * Supplies four sample data sets for Compose previews of the custom workouts screen: an empty
 * list, one user-created item, one followed item, and a long mixed list.
 */
package com.zenveria.seven.ui.screens.customworkouts

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.util.isEven
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

class CustomWorkoutsPreviewParameterProvider : PreviewParameterProvider<CustomWorkoutsViewModel.CustomWorkoutsData> {

    private val data = CustomWorkoutsViewModel.CustomWorkoutsData(persistentListOf())

    private val data1 = CustomWorkoutsViewModel.CustomWorkoutsData(persistentListOf(userCreatedWorkoutItem()))

    private val data2 = CustomWorkoutsViewModel.CustomWorkoutsData(persistentListOf(followedWorkoutItem()))

    /**
     * Alternates by index, so the 100 items split into 50 user-created entries at even indices 0,
     * 2, …, 98 and 50 followed entries at odd indices.
     */
    private val data3 = CustomWorkoutsViewModel.CustomWorkoutsData(
        (0 until 100)
            .map { number ->
                if (number.isEven) {
                    userCreatedWorkoutItem()
                } else {
                    followedWorkoutItem()
                }
            }
            .toPersistentList()
    )

    override val values: Sequence<CustomWorkoutsViewModel.CustomWorkoutsData> = sequenceOf(data, data1, data2, data3)

}
