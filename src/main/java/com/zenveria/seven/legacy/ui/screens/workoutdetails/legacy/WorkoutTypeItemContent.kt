/*
 * Draws one similar-workout tile of a lazy list by position. invoke takes the WorkoutType at index
 * and, for each variant, picks the icon resource and the epic flag, plus a custom picture path for
 * common workouts only. It passes these and the name to CommonWorkout, and a tap gives the same
 * WorkoutType to onSimilarWorkoutClick.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.customview.workout.CommonWorkout

internal class WorkoutTypeItemContent(
    private val items: List<WorkoutType>,
    private val onSimilarWorkoutClick: (WorkoutType) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val workoutType = items[index]
        // Always null for TypeWorkout, since only common workouts carry a custom icon.
        val customIcon = (workoutType as? WorkoutType.TypeCommonWorkout)
            ?.commonWorkout
            ?.customIcon
        // Common workouts use their small icon and plain workouts the large one; both are resolved
        // with the current context.
        val iconResId = when (workoutType) {
            is WorkoutType.TypeCommonWorkout ->
                workoutType.commonWorkout.getIconSmallResId(LocalContext.current)
            is WorkoutType.TypeWorkout ->
                workoutType.workout.getIconResId(
                    LocalContext.current,
                    WorkoutIconType.ICON_LARGE
                )
        }

        CommonWorkout(
            picturePath = customIcon,
            iconRes = iconResId,
            isEpic = when (workoutType) {
                is WorkoutType.TypeCommonWorkout -> workoutType.commonWorkout.isEpic
                is WorkoutType.TypeWorkout -> workoutType.workout.isEpic
            },
            title = workoutType.name,
            onClick = { onSimilarWorkoutClick(workoutType) }
        )
    }
}
