/*
 * Backs the all-workouts screen: it loads every workout once into allItems with an
 * accent-stripped, name-sorted key, loads the exercise filters, and rebuilds a grouped
 * header-and-row list in mutableUiState. That list is rebuilt whenever the search text, the filter
 * selection or a favourite changes. The three init coroutines run independently, so the search
 * collector can first build from an empty allItems until the load coroutine rebuilds.
 * buildWorkoutItems reads both mutableUiState and allItems, so any change to either must be
 * followed by a call to it.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts

import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.legacy.core.data.repository.ExerciseFilterRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.core.data.usecase.GetWorkoutsByFiltersUseCase
import com.zenveria.seven.legacy.core.resources.util.AppResources
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutFavourited
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase
import java.text.Normalizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.WorkoutItem

class AllWorkoutsViewModel(
    private val navigator: Navigator,
    private val appResources: AppResources,
    internal val workoutRepository: WorkoutRepository,
    private val exerciseFilterRepository: ExerciseFilterRepository,
    private val membershipStatusProvider: MembershipStatusProvider,
    private val analyticsController: AnalyticsController,
    private val isWorkoutUnlocked: IsWorkoutUnlockedUseCase,
    private val getWorkoutsByFilters: GetWorkoutsByFiltersUseCase,
    isFavoritesEnabled: Boolean,
    isTriggerFromWear: Boolean,
) : ViewModel() {
    /**
     * isUserMember is read once here, while buildWorkoutItems asks the provider again on every
     * rebuild to choose the grouping.
     */
    internal val mutableUiState = MutableStateFlow(
        AllWorkoutsUiState(
            isUserMember = membershipStatusProvider.isUserMember(),
            isFavoritesEnabled = isFavoritesEnabled,
            isTriggerFromWear = isTriggerFromWear
        )
    )
    private val uiStateFlow: StateFlow<AllWorkoutsUiState> = mutableUiState.asStateFlow()
    /**
     * Stays empty until the first init coroutine finishes; onFavoriteToggle replaces it with a new
     * list rather than changing it in place.
     */
    internal var allItems = listOf<WorkoutItem>()

    val uiState: StateFlow<AllWorkoutsUiState> get() = uiStateFlow

    init {
        // Loads all workouts once, keyed by their accent-free name and sorted by it
        viewModelScope.launch {
            // Each name is stored accent-free, so "Café Core" is kept and sorted as "Cafe Core".
            allItems = workoutRepository.getAllWorkouts()
                .map { workout -> WorkoutItem(workout, normalized(workout.customName ?: appResources.getString(workout.nameResId))) }
                .sortedBy { it.name }
            // Rebuilds with the current query because the search collector may already have run
            // against the empty list.
            buildWorkoutItems(normalized(mutableUiState.value.searchInputState.text.toString()))
        }
        viewModelScope.launch {
            val filters = exerciseFilterRepository.getExerciseFilters()
            mutableUiState.update { it.copy(filters = filters) }
        }
        viewModelScope.launch {
            // snapshotFlow emits the current text first and then each change; collectLatest
            // cancels a rebuild still running when newer text arrives.
            snapshotFlow { mutableUiState.value.searchInputState.text.toString() }
                .collectLatest { query ->
                    buildWorkoutItems(normalized(query))
                }
        }
    }

    fun onBackClick() {
        navigator.navigateBack()
    }

    fun onWorkoutClick(workout: Workout) {
        navigator.navigateTo(
            route = AppRoute.WorkoutDetails(
                workoutId = workout.localId,
                referrer = Referrer.WORKOUTS_ALL_LIST
            )
        )
    }

    /**
     * Keeps the allItems entries whose localId is in the filter result, so the name order of
     * allItems is kept, and matches the query case-insensitively against the accent-free name.
     * With no matches, items becomes an empty list with no headers.
     */
    internal suspend fun buildWorkoutItems(query: String) {
        val selectedFilters = mutableUiState.value.selectedFilters
        val filteredWorkouts = getWorkoutsByFilters(selectedFilters)

        // A blank query, including whitespace only, applies the filters alone.
        val matchingItems = if (query.isBlank()) {
            allItems.filter { item ->
                filteredWorkouts.any { it.localId == item.workout.localId }
            }
        } else {
            allItems.filter { item ->
                filteredWorkouts.any { it.localId == item.workout.localId } &&
                    item.name.contains(query, ignoreCase = true)
            }
        }
        val workouts = matchingItems.map { it.workout }

        val items = mutableListOf<AllWorkoutsUiItem>()
        // Members get one header over all matching rows, none of them marked locked.
        if (membershipStatusProvider.isUserMember()) {
            if (workouts.isNotEmpty()) {
                items.add(AllWorkoutsUiItem.Header(R.string.workouts))
                items.addAll(workouts.map { AllWorkoutsUiItem.WorkoutRow(it, false) })
            }
        } else {
            // Non-members see unlocked workouts first, then the club-only ones as locked
            val (available, locked) = workouts.partition { isWorkoutUnlocked(it) }
            // partition keeps the name order inside each group, and a group with no workouts gets
            // no header.
            if (available.isNotEmpty()) {
                items.add(AllWorkoutsUiItem.Header(R.string.available))
                items.addAll(available.map { AllWorkoutsUiItem.WorkoutRow(it, false) })
            }
            if (locked.isNotEmpty()) {
                items.add(AllWorkoutsUiItem.Header(R.string.seven_club))
                items.addAll(locked.map { AllWorkoutsUiItem.WorkoutRow(it, true) })
            }
        }

        mutableUiState.update { it.copy(items = items) }
    }

    /**
     * NFD splits "é" into "e" plus a combining accent, and the regex then deletes the accent,
     * leaving "e".
     */
    private fun normalized(text: String): String {
        val decomposed = Normalizer.normalize(text, Normalizer.Form.NFD)
        return combiningMarksRegex.replace(decomposed, "")
    }

    /**
     * Clicking a selected filter removes it by id, giving an empty list if it was the last one.
     * Clicking an unselected one drops any filter with id 0 and appends it, so [id 0] then a click
     * on id 3 gives [id 3].
     */
    fun onFilterClick(filter: ExerciseFilter) {
        mutableUiState.update { state ->
            val selectedFilters = if (state.selectedFilters.any { it.id == filter.id }) {
                state.selectedFilters
                    .filterNot { it.id == filter.id }
                    .takeIf(List<ExerciseFilter>::isNotEmpty)
                    .orEmpty()
            } else {
                state.selectedFilters
                    .filterNot { it.id == 0 }
                    .plus(filter)
            }
            state.copy(selectedFilters = selectedFilters)
        }
        // update has already stored the new selection, so the rebuild reads it.
        viewModelScope.launch {
            buildWorkoutItems(normalized(mutableUiState.value.searchInputState.text.toString()))
        }
    }

    /**
     * The new flag is the opposite of the passed workout's flag; the analytics event is sent at
     * once, before the repository write finishes.
     */
    fun onFavoriteToggle(workout: Workout) {
        val isFavorite = !workout.isFavorite
        // The list is loaded once, so the toggled row is replaced here for its check mark and the
        // next tap.
        allItems = allItems.map { if (it.workout.localId == workout.localId) it.copy(workout = workout.copy(isFavorite = isFavorite)) else it }
        viewModelScope.launch {
            // The write completes before the rebuild, which uses the allItems already updated
            // above.
            workoutRepository.setWorkoutFavorite(workout.localId, isFavorite)
            buildWorkoutItems(normalized(mutableUiState.value.searchInputState.text.toString()))
        }
        analyticsController.sendEvent(
            WorkoutFavourited(
                isFavorite,
                workout.realmWorkout,
                Referrer.WORKOUTS_FAVOURITE_LIST
            )
        )
    }

    fun clearSearchInput() {
        // Clearing the text changes the snapshot the init collector watches, which triggers the
        // rebuild.
        mutableUiState.value.searchInputState.clearText()
    }

    companion object {
        /**
         * Matches runs of characters from the Unicode Combining Diacritical Marks block.
         */
        private val combiningMarksRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    }
}
