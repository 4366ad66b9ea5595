package unnamed

import com.zenveria.seven.legacy.core.data.model.Workout

/**
 * A workout with its accent-free display name, the key the all-workouts search matches against.
 */
data class WorkoutItem(val workout: Workout, val name: String)
