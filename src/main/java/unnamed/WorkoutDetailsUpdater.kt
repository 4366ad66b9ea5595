/*
 * Updates the 30-day-challenge workout details screen from one of two values, chosen by mode. Mode
 * 0 takes a workout start evaluation and sets the start button's icon, label and click handler.
 * Any other mode takes challenge data and fills in the time labels, the day title and the exercise
 * list. Each branch casts its input, so a value of the wrong type for the mode throws.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsFragment
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsViewModel

class WorkoutDetailsUpdater(
    private val fragment: Workout30DayChallengesWorkoutDetailsFragment,
    private val mode: Byte
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (mode.toInt() == 0) {
            // A null result is allowed and falls through to the unlock case.
            val result = p1 as WorkoutStartHandler.EvaluationResult?

            val (iconResId, text) = when (result) {
                // Both download states use the download icon and differ only in label.
                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    Pair(R.drawable.icon_download, fragment.getString(R.string.download))
                }

                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING -> {
                    Pair(R.drawable.icon_download, fragment.getString(R.string.downloading_dots))
                }

                WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                    Pair(R.drawable.icon_play, fragment.getString(R.string.start_workout))
                }

                else -> {
                    // Any other result, or none, offers unlocking
                    Pair(R.drawable.ic_lock_open, fragment.getString(R.string.unlock))
                }
            }
            fragment.binding.startWorkout.icon = ContextCompat.getDrawable(fragment.requireContext(), iconResId)
            fragment.binding.startWorkout.text = text
            // The click handler does not use the evaluated result and leaves the decision to the
            // view model.
            fragment.binding.startWorkout.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                fragment.viewModel.onStartWorkoutClicked(fragment.baseActivity)
            }
        } else {
            val value = p1 as Workout30DayChallengesWorkoutDetailsViewModel.ChallengesData

            // Exercise time for every exercise plus one rest between each pair, in seconds, is
            // divided by 60 with truncation. For example, 12 exercises of 30 s with 10 s rest
            // gives 360 + 110 = 470 s, shown as 7 minutes.
            val workoutTime =
                (value.workout.exercises.size * value.workout.exerciseTime + (value.workout.exercises.size - 1) * value.workout.restTime) / 60

            fragment.binding.workoutTimeView.text = fragment.getString(
                R.string.workout_time_minutes,
                workoutTime
            )
            fragment.binding.restTimeView.text =
                fragment.getString(R.string.workout_time_seconds, value.workout.restTime)
            fragment.binding.exerciseTimeView.text =
                fragment.getString(R.string.workout_time_seconds, value.workout.exerciseTime)
            // A day value of 0 is shown as day 1.
            fragment.binding.dayTitle.text = fragment.getString(
                R.string.challenge_day,
                if (value.currentChallenge.day != 0) value.currentChallenge.day else 1
            )

            // A new adapter is created on every update with an empty list and then filled in
            // below.
            fragment.binding.listExercises.adapter = ExercisesItemsAdapter(
                emptyList(),
                null,
                DelegatingCallback(fragment, 24),
                WindowInsetsHelper(4),
                false,
                false
            )
            (fragment.binding.listExercises.adapter as ExercisesItemsAdapter).apply {
                exercises = value.workout.exercises
                instructorModel = value.instructorModel
                // Rows are shown as neither locked nor in the editing state.
                isLocked = false
                isEditing = false

                // Every row is redrawn, because the list is replaced as a whole with no per-item
                // diff.
                notifyDataSetChanged()
            }
        }
    }
}
