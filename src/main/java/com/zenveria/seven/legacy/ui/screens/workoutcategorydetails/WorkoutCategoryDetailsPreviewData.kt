/*
 * Supplies fixed samples for Compose previews of the workout category details screen.
 * WorkoutListItemModelProvider yields four workout rows. ChallengesDataProvider places those same
 * rows under one beginner header, so a preview renders the header and then four items. Every
 * sample holds an empty RealmWorkout, so the rows differ only in id, icon, level label and flags.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcategorydetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager

/**
 * Preview samples covering every combination of isLocked and isEpic.
 */
class WorkoutListItemModelProvider : PreviewParameterProvider<WorkoutListItemModel> {
    /**
     * Flags by sample: 1 is locked only, 2 is neither, 3 is locked and epic, and 4 is epic only.
     * The two advanced samples are the epic ones.
     */
    override val values: Sequence<WorkoutListItemModel> = sequenceOf(
        WorkoutListItemModel(1, R.drawable.icon_workout_aerobic, R.string.level_beginner, isLocked = true, isEpic = false, realmWorkout = RealmWorkout()),
        WorkoutListItemModel(2, R.drawable.icon_workout_activerecovery, R.string.level_beginner, isLocked = false, isEpic = false, realmWorkout = RealmWorkout()),
        WorkoutListItemModel(3, R.drawable.icon_workout_absofsteel, R.string.level_advanced, isLocked = true, isEpic = true, realmWorkout = RealmWorkout()),
        WorkoutListItemModel(4, R.drawable.icon_workout_afterrun, R.string.level_advanced, isLocked = false, isEpic = true, realmWorkout = RealmWorkout())
    )
}

/**
 * One state for the get-started category, with every sample of WorkoutListItemModelProvider under
 * a beginner header.
 */
class ChallengesDataProvider : PreviewParameterProvider<WorkoutCategoryDetailsUiState> {
    /**
     * List.plus(Sequence) runs the mapped sequence right away, so the list holds five items: one
     * header and then four workout items.
     */
    override val values: Sequence<WorkoutCategoryDetailsUiState> = sequenceOf(
        WorkoutCategoryDetailsUiState(
            workoutCategory = WorkoutCategoryManager.CATEGORY_GET_STARTED,
            list = listOf(WorkoutCategoryListItem.Header(ROFitnessLevel.LEVEL_BEGINNER)) +
                WorkoutListItemModelProvider().values.map { WorkoutCategoryListItem.WorkoutItem(it) }
        )
    )
}
