package unnamed

import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The favourite config item's click: stores the opposite of [isFavourite] for the screen's workout.
 * The state follows through the view model's workout flow.
 */
class FavouriteToggler(val viewModel: WorkoutDetailsViewModel, val isFavourite: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.workoutRepository.setWorkoutFavorite(viewModel.data.workoutLocalId, !isFavourite)
    }
}
