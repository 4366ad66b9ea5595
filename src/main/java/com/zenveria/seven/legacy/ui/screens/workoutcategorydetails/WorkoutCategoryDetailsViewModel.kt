/*
 * Holds the state of the category details screen for one category id. On creation it collects the
 * use case's stream for that id, and each emission replaces the category and rebuilds the grouped
 * workout list. Each emission also recomputes the referrer, which a workout click then passes
 * along with the workout id to the workout details route. A click before the first emission sends
 * Referrer.NONE.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcategorydetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.usecase.GetCategoryWithWorkoutsUseCase
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState
import com.zenveria.seven.ui.viewmodels.Referrer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WorkoutCategoryDetailsViewModel(
    private val navigator: Navigator,
    private val getCategoryWithWorkoutsUseCase: GetCategoryWithWorkoutsUseCase,
    private val membershipStatusProvider: MembershipStatusProvider,
    private val workoutCategoryId: Int,
) : ViewModel() {

    /**
     * Overwritten on every emission, so navigation always uses the referrer of the latest category
     * received.
     */
    private var referrer: Referrer = Referrer.NONE
    private val mutableUiState = MutableStateFlow(WorkoutCategoryDetailsUiState())
    val uiState: StateFlow<WorkoutCategoryDetailsUiState> = mutableUiState.asStateFlow()

    init {
        // The collection lasts as long as viewModelScope and is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            getCategoryWithWorkoutsUseCase.invoke(workoutCategoryId).collect { (category, workouts) ->
                referrer = getReferrer(category)
                // copy keeps any other fields of the current state and replaces only the category
                // and list.
                mutableUiState.value = mutableUiState.value.copy(
                    workoutCategory = category,
                    list = getWorkoutCategoryListItems(workouts)
                )
            }
        }
    }

    /**
     * The type check runs first, so a category matching both type and focus gets WORKOUT_TYPE.
     */
    private fun getReferrer(category: WorkoutCategory) = when {
        WorkoutCategoryManager.isCategoryType(category.id) -> Referrer.WORKOUT_TYPE
        WorkoutCategoryManager.isCategoryFocus(category.id) -> Referrer.WORKOUT_FOCUS
        else -> Referrer.WORKOUTS_CATEGORY_LIST
    }

    @Suppress("CanBeVal")
    private fun getWorkoutCategoryListItems(workouts: List<Workout>): List<WorkoutCategoryListItem> {
        // Read once per rebuild, so lock flags reflect the membership status at the time of the
        // latest emission.
        var isMember = membershipStatusProvider.isUserMember()
        // Locked epic workouts are removed for every user. Locked non-epic workouts stay, and the
        // code below marks them locked only for non-members.
        return workouts.filterNot {
            it.isEpic && it.accessType == ROAccessType.Locked
        }.groupBy {
            it.difficultyLevel
        }.entries.sortedBy {
            it.key.ordinal
        }.flatMap { (difficultyLevel, workoutList) ->
            listOf(WorkoutCategoryListItem.Header(difficultyLevel)) + workoutList.sortedBy { workout ->
                workout.localId
            }.map { workout ->
                WorkoutCategoryListItem.WorkoutItem(
                    WorkoutListItemModel(
                        id = workout.localId,
                        iconResId = if (workout.isCustom) R.drawable.icon_custom_workout else workout.iconResId,
                        nameResId = workout.nameResId,
                        isLocked = !isMember && workout.accessType == ROAccessType.Locked,
                        isEpic = workout.isEpic,
                        realmWorkout = workout.realmWorkout
                    )
                )
            }
        }
    }

    /**
     * The referrer sent is whatever the latest emission set.
     */
    fun onWorkoutClick(workoutId: Int) {
        val route = AppRoute.WorkoutDetails(workoutId, referrer)
        navigator.navigateTo(route)
    }
}
