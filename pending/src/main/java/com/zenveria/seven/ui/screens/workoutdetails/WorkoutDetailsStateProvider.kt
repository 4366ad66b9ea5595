/*
 * Supplies one fixed WorkoutDetailsState through Compose's PreviewParameterProvider, so previews
 * can draw the workout details screen without a view model or database. It has a freestyle icon
 * header, one exercise with a locked-exercise image, a downloaded state and a click handler that
 * does nothing.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.ui.screens.exerciseslist.ExerciseListModel
import kotlinx.collections.immutable.persistentListOf

class WorkoutDetailsStateProvider : PreviewParameterProvider<WorkoutDetailsViewModel.WorkoutDetailsState>
{
	/**
	 * The sequence holds exactly one state, so each preview fed by this provider renders once. The
	 * unnamed booleans here and in the footer bind by position among named arguments. Reordering
	 * those constructors' parameters would change what they set, with no compile error while the
	 * types still match.
	 */
	override val values: Sequence<WorkoutDetailsViewModel.WorkoutDetailsState> = sequenceOf(
			WorkoutDetailsViewModel.WorkoutDetailsState(
				types = persistentListOf(),
				header = WorkoutHeaderModel(
					image = WorkoutHeaderModel.HeaderImage.Icon(icon = R.drawable.icon_workout_freestyle),
					title = "Cardio",
					subtitle = "Subtitle"
				),
				workoutData = WorkoutDetailsViewModel.WorkoutData(
					description = "Workout description here",
					workout = RealmWorkout(),
					numberOfFollows = 1000,
					instructorModel = ROInstructorModel.Female,
					exercisesInWorkout = persistentListOf(ExerciseListModel(
						exerciseId = 0,
						image = ExerciseListModel.ImageModel.LocalImage(R.drawable.icon_exercise_locked),
						title = "Exercise")
					)),
				workoutFooterData = WorkoutDetailsViewModel.WorkoutFooterData(
					false,
					false,
					workoutInstructions = WorkoutDetailsViewModel.WorkoutFooterData.WorkoutInstructions(
						numberOfBreakPeriods = 10,
						circuitsPerWorkout = 10,
						restPeriodAfterEveryCircuit = 10
					), resources = emptyList()
				),
				true,
				downloadState = WorkoutDetailsViewModel.WorkoutDetailsState.DownloadState.DOWNLOADED,
				true,
				onClick = {}
			)
		)
}
