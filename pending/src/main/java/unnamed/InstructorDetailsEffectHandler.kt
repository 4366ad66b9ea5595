/*
 * Turns effects from the instructor details screen into actions on the hosting activity: opening a
 * workout's details screen or starting a workout. The handler is itself a suspend function of the
 * effect, and its only state is the nullable activity given when it is built.
 */
package unnamed

import android.app.Activity
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsUiEffect
import com.zenveria.seven.ui.viewmodels.Referrer

/**
 * Each branch checks the nullable activity before using it.
 */
class InstructorDetailsEffectHandler(
    private val activity: Activity?
) : suspend (InstructorDetailsUiEffect) -> Unit {
    override suspend fun invoke(effect: InstructorDetailsUiEffect) {
        when (effect) {
            is InstructorDetailsUiEffect.OpenWorkout -> {
                // The workout id fills the first slot of the argument array and the instructor id
                // the fourth, with the referrer value in the third and "-1" in the remaining
                // slots.
                val instructorDetailsEffect = effect
                // Without an activity, OpenWorkout is dropped.
                activity ?: return
                // Opens the workout details for the workout and its instructor
                WorkoutBrowsableActivity.startActivity(
                    activity, InnerFragmentType.WORKOUT_DETAILS, false, -1, false,
                    arrayOf(
                        instructorDetailsEffect.workoutId, "-1", Referrer.INSTRUCTOR_DETAILS.value,
                        instructorDetailsEffect.instructorId, "-1", "-1"
                    )
                )
            }
            is InstructorDetailsUiEffect.StartWorkout -> {
                // StartWorkout is skipped without notice when the activity is null or is not a
                // BaseActivity.
                val baseActivity = activity as? BaseActivity
                // The workout starts with the instructor challenge trigger type and the instructor
                // details referrer.
                baseActivity?.startWorkout(effect.workout,
                    WorkoutStartTapped.TriggerType.INSTRUCTOR_CHALLENGE,
                    Referrer.INSTRUCTOR_DETAILS)
            }
        }
    }
}
