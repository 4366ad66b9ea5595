/*
 * Supplies one hand-built WorkoutDetailsState so Compose previews can render the workout details
 * screen without a view model or database. The sample shows an unlocked, downloaded workout with
 * the freestyle icon and a visible start button. It has no config items, no similar workouts, no
 * freestyle tip and no invite call to action.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import kotlinx.collections.immutable.persistentListOf

/**
 * Gives Compose previews one fixed workout details state, built without a view model.
 */
class WorkoutDetailsStateProvider : PreviewParameterProvider<WorkoutDetailsViewModelLegacy.WorkoutDetailsState> {
    /**
     * RealmWorkout() is an empty entity, so previews show only the strings and numbers given here.
     * workoutSessionTime is a fixed literal, not worked out from the exercise count, exercise time
     * and rest time, so it must be edited on its own if those change.
     */
    override val values: Sequence<WorkoutDetailsViewModelLegacy.WorkoutDetailsState> = sequenceOf(
        WorkoutDetailsViewModelLegacy.WorkoutDetailsState(
            configItems = persistentListOf(),
            headerModel = WorkoutHeaderModel(
                image = WorkoutImage.Icon(R.drawable.icon_workout_freestyle),
                title = "Cardio",
                description = "Subtitle"
            ),
            workoutData = WorkoutDetailsViewModelLegacy.WorkoutData(
                description = "Workout description here",
                workout = RealmWorkout(),
                workoutSessionTime = 420,
                instructorModel = ROInstructorModel.Female,
                exercises = ExerciseListItemModel.forPreviews()
            ),
            footerData = WorkoutDetailsViewModelLegacy.WorkoutFooterData(
                showFreestyleTip = false,
                showInviteFriendCta = false,
                workoutInstructions = WorkoutDetailsViewModelLegacy.WorkoutFooterData.WorkoutInstructions(
                    exerciseCount = 10,
                    exerciseTime = 30,
                    restTime = 10
                ),
                similarWorkouts = emptyList()
            ),
            isUnlocked = true,
            downloadState = WorkoutDetailsViewModelLegacy.WorkoutDetailsState.DownloadState.DOWNLOADED,
            showStartWorkoutButton = true
        )
    )
}
