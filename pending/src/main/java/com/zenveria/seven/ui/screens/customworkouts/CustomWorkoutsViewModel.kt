/*
 * Builds one newest-first list of custom workouts by merging the user's own workouts with followed
 * ones, and exposes it as a StateFlow alongside a SharedFlow of one-shot navigation effects. On
 * creation it subscribes to a local workout-change event and two API acquisition events, then runs
 * a first fetch. Each event triggers a rebuild that only re-reads the two managers. The API
 * commands never write to the list themselves; their results show up only when a subscribed event
 * triggers that re-read. onCleared removes both subscriptions.
 */
package com.zenveria.seven.ui.screens.customworkouts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.CreateCustomWorkoutTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomWorkoutsViewModel(
    private val appPreferences: AppPreferences,
    private val dataChangeManager: DataChangeManager,
    private val apiCoordinator: ApiCoordinator,
    private val workoutManager: WorkoutManager,
    private val otherWorkoutManager: OthersWorkoutManager,
    private val analyticsController: AnalyticsController,
) : ViewModel() {

    companion object {
        /**
         * Passed both to subscribe and to unsubscribe, so the two calls always cover the same API
         * events.
         */
        private val customWorkoutApiEvents = arrayOf(
            ApiEventType.CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED,
            ApiEventType.CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED
        )

        private val workoutEvents = arrayOf(
            EventType.WORKOUTS_CHANGED,
        )
    }

    data class CustomWorkoutsData(
        val workouts: ImmutableList<CustomWorkoutItem> = persistentListOf(),
    ) {
        /**
         * Computed once per instance; because each update makes a new copy, it always matches that
         * copy's list.
         */
        val hasCustomWorkouts: Boolean = workouts.isNotEmpty()
    }

    data class CustomWorkoutItem(
        val title: String,
        val workoutID: String = "",
        val image: String? = null,
        val avatarImage: String? = null,
        val exerciseCount: Int = 3,
        val isCreatedByUser: Boolean = true,
        val timestamp: Instant
    )

    /**
     * One-shot navigation requests for the screen, kept apart from the state so they don't replay
     * on recomposition.
     */
    sealed interface CustomWorkoutsEffect {
        data class NavigateToUserCreatedWorkout(val localId: String) : CustomWorkoutsEffect
        data class NavigateToOtherCustomWorkout(val remoteId: String) : CustomWorkoutsEffect
        data object NavigateToAddWorkout : CustomWorkoutsEffect
    }

    private val mutableWorkoutsData = MutableStateFlow(CustomWorkoutsData())
    val customWorkoutsData: StateFlow<CustomWorkoutsData> = mutableWorkoutsData.asStateFlow()

    /**
     * No replay and no buffer: an effect emitted while nothing collects is dropped, and emit
     * suspends until the current collectors have taken it.
     */
    private val mutableEffects = MutableSharedFlow<CustomWorkoutsEffect>()
    val effects: SharedFlow<CustomWorkoutsEffect> = mutableEffects.asSharedFlow()

    /**
     * Kept as fields so onCleared can hand the exact same instances back to the buses.
     */
    private var workoutChangeListener: Any? = null
    private var apiUiListener: Any? = null


    /**
     * Implements both API listener interfaces, ignores their payloads and just calls onRefresh.
     */
    private class WorkoutsRefreshListener(
        private val onRefresh: () -> Unit,
    ) : ApiUiEventBus.CustomWorkoutImFollowingAcquiredListener,
        ApiUiEventBus.CustomWorkoutsForProfileAcquired {
        override fun onCustomWorkoutsForProfileAcquired(
            profileId: String,
            workouts: List<ROCustomWorkoutActivity>
        ) {
            onRefresh()
        }

        override fun onCustomWorkoutsImFollowingAcquired(workouts: List<ROCustomWorkoutActivity>) {
            onRefresh()
        }
    }

    init {
        workoutChangeListener = object : EventBus.WorkoutChangeListener {
            override fun onWorkoutChanged() {
                fetchWorkouts(false)
            }
        }.also { dataChangeManager.eventBus.subscribeToEvents(it, *workoutEvents) }

        // Passes false so that a refresh caused by API results issues no further API commands.
        apiUiListener = WorkoutsRefreshListener { fetchWorkouts(false) }.also {
            apiCoordinator.apiUiEventBus.subscribeToEvents(it, *customWorkoutApiEvents)
        }

        // Runs after both subscriptions, so events raised by the commands it starts already find
        // the listeners in place.
        fetchWorkouts(true)
    }

    /**
     * Rebuilds the whole list from local managers; with fromRemote true it also asks the API to
     * refresh both remote sources first.
     */
    fun fetchWorkouts(fromRemote: Boolean) {
        // Remote commands go out only when the caller asks for them and the user is logged in to
        // the API; otherwise only local data is read.
        if (fromRemote && appPreferences.isUserLoggedInToApi()) {
            apiCoordinator.initCommand(
                SocialCoordinator.Command.GET_CUSTOM_WORKOUTS_FOR_PROFILE,
                appPreferences.myCachedProfile.id
            )
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_CUSTOM_WORKOUTS_IM_FOLLOWING)
        }

        // User-created items use localId as their ID, which onWorkoutClicked later passes to
        // NavigateToUserCreatedWorkout.
        val userCreatedWorkouts =
            workoutManager.allCustomWorkouts
                .map {
                    CustomWorkoutItem(
                        title = it.name,
                        workoutID = it.localId.toString(),
                        image = it.customIcon,
                        exerciseCount = it.exercises.size,
                        isCreatedByUser = true,
                        timestamp = Instant.fromEpochMilliseconds(it.createdAtTimestamp.utcTimestamp)
                    )
                }

        // Followed items take remoteId both as ID and as timestamp, read as epoch milliseconds: a
        // remoteId of 1000 becomes 1970-01-01T00:00:01Z.
        val otherWorkouts = otherWorkoutManager.allWorkoutsImFollowing.map {
            CustomWorkoutItem(
                title = it.name,
                workoutID = it.remoteId.toString(),
                image = it.icon,
                exerciseCount = it.exerciseIds.size,
                isCreatedByUser = false,
                timestamp = Instant.fromEpochMilliseconds(it.remoteId)
            )
        }

        // Newest first; sortedByDescending is stable, so on equal timestamps user-created items
        // stay ahead of followed ones.
        val allWorkouts = (userCreatedWorkouts + otherWorkouts)
            .sortedByDescending { it.timestamp }
            .toPersistentList()

        // Replaces the list wholesale; observers get a new CustomWorkoutsData with
        // hasCustomWorkouts recomputed.
        mutableWorkoutsData.update {
            it.copy(
                workouts = allWorkouts,
            )
        }
    }

    fun onAddWorkoutClicked() {
        analyticsController.sendEvent(CreateCustomWorkoutTapped(Referrer.CUSTOM_WORKOUTS_LIST))
        // Launched because emit suspends until collectors receive the effect.
        viewModelScope.launch {
            mutableEffects.emit(CustomWorkoutsEffect.NavigateToAddWorkout)
        }
    }

    /**
     * The flag decides whether workoutID is used as a local or a remote ID in the emitted effect.
     */
    fun onWorkoutClicked(workoutID: String, isCreatedByUser: Boolean) {
        viewModelScope.launch {
            mutableEffects.emit(
                if (isCreatedByUser) {
                    CustomWorkoutsEffect.NavigateToUserCreatedWorkout(workoutID)
                } else {
                    CustomWorkoutsEffect.NavigateToOtherCustomWorkout(workoutID)
                }
            )
        }
    }

    /**
     * Unsubscribes the same listener instances that init registered, with the same event arrays,
     * then drops the references.
     */
    override fun onCleared() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiUiListener, *customWorkoutApiEvents)
        apiUiListener = null

        dataChangeManager.eventBus.unsubscribeFromEvents(workoutChangeListener, *workoutEvents)
        workoutChangeListener = null

        super.onCleared()
    }
}
