/*
 * Builds one list that merges the user's own custom workouts with the workouts they follow, and
 * exposes it as a StateFlow. Navigation requests go out as a SharedFlow of effects. On creation it
 * subscribes to a local workout-change event and to two API acquisition events, then fetches once
 * with API requests. API commands only cause refreshes: the list itself always comes from the two
 * local managers, sorted newest first. onCleared removes both subscriptions, using the same
 * listener instances and event arrays.
 */
package com.zenveria.seven.legacy.ui.screens.customworkouts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.CreateCustomWorkoutTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.viewmodels.Referrer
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
import kotlin.time.Instant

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
         * The same arrays are passed to both subscribe and unsubscribe, so an event type added
         * here is also removed in onCleared.
         */
        private val eventTypes = arrayOf(
            EventType.WORKOUTS_CHANGED,
        )
        private val apiEventTypes = arrayOf(
            ApiEventType.CUSTOM_WORKOUT_ME_FOLLOWING_ACQUIRED,
            ApiEventType.CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED
        )
    }

    private val mutableCustomWorkoutsData =
        MutableStateFlow(CustomWorkoutsData())
    val customWorkoutsData: StateFlow<CustomWorkoutsData> =
        mutableCustomWorkoutsData.asStateFlow()

    /**
     * There is no replay or buffer, so an effect emitted while nothing collects is lost, and emit
     * suspends until the current collectors take it.
     */
    internal val mutableEffects = MutableSharedFlow<CustomWorkoutsEffect>()
    val effects: SharedFlow<CustomWorkoutsEffect> = mutableEffects.asSharedFlow()

    /**
     * Both listeners are kept in fields so onCleared can unsubscribe exactly the instances that
     * were registered.
     */
    private var acquiredListener: CustomWorkoutsAcquiredListener? = null
    private var workoutChangeListener: EventBus.WorkoutChangeListener? = null

    init {
        this.workoutChangeListener = object : EventBus.WorkoutChangeListener {
            override fun onWorkoutChanged() {
                // A local change only re-reads the database. Passing true here would send API
                // requests again on every local edit.
                fetchWorkouts(fromApi = false)
            }
        }.also {
            dataChangeManager.eventBus.subscribeToEvents(
                it,
                *eventTypes
            )
        }

        // The listener is stored in acquiredListener while it is registered, so one instance
        // serves both subscribe and unsubscribe.
        apiCoordinator.apiUiEventBus.subscribeToEvents(CustomWorkoutsAcquiredListener().also {
            acquiredListener = it
        }, *apiEventTypes)

        // This runs after both subscriptions, so responses to the commands it sends are already
        // listened for.
        fetchWorkouts(fromApi = true)
    }

    /**
     * With fromApi true and a logged-in user, two API commands are sent. Their results arrive
     * later through CustomWorkoutsAcquiredListener, which calls this again with false. The
     * database read below always runs at once, so the state first shows what is already stored.
     */
    fun fetchWorkouts(fromApi: Boolean) {
        if (fromApi &&
            appPreferences.isUserLoggedInToApi
        ) {
            apiCoordinator.initCommand(
                SocialCoordinator.Command.GET_CUSTOM_WORKOUTS_FOR_PROFILE,
                appPreferences.myCachedProfile.id
            )
            apiCoordinator.initCommand(
                SocialCoordinator.Command.GET_CUSTOM_WORKOUTS_IM_FOLLOWING
            )
        }

        val localWorkouts = workoutManager.getAllCustomWorkouts()
            .map {
                CustomWorkoutItem(
                    title = it.name!!,
                    workoutID = it.localId.toString(),
                    isCreatedByUser = true,
                    exerciseCount = it.exercises.size,
                    image = it.customIcon,
                    timestamp = Instant.fromEpochMilliseconds(it.createdAtTimestamp.utcTimestamp)
                )
            }

        // Followed workouts use their remote id as the sort timestamp
        val otherWorkouts = otherWorkoutManager.getAllWorkoutsImFollowing()
            .map {
                CustomWorkoutItem(
                    title = it.name!!,
                    workoutID = it.remoteId.toString(),
                    isCreatedByUser = false,
                    exerciseCount = it.exerciseIds.size,
                    image = it.icon,
                    timestamp = Instant.fromEpochMilliseconds(it.remoteId)
                )
            }

        // The whole list is replaced on every call. For example, a local workout created at
        // 1700000000000 ms and a followed one with remote id 42 sort as local first, then
        // followed. The descending sort is stable, so ties keep local items ahead of followed
        // ones.
        mutableCustomWorkoutsData.update { state ->
            state.copy(
                workouts = (localWorkouts + otherWorkouts)
                    .sortedByDescending { it.timestamp }.toPersistentList()
            )
        }
    }

    fun onAddWorkoutClicked() {
        analyticsController.sendEvent(
            CreateCustomWorkoutTapped(
                Referrer.CUSTOM_WORKOUTS_LIST,
            )
        )

        // The emit suspends, so it runs in viewModelScope and the click handler returns at once.
        viewModelScope.launch { mutableEffects.emit(CustomWorkoutsEffect.NavigateToAddWorkout) }
    }

    override fun onCleared() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(acquiredListener, *apiEventTypes)
        acquiredListener = null

        dataChangeManager.eventBus.unsubscribeFromEvents(workoutChangeListener, *eventTypes)
        workoutChangeListener = null

        super.onCleared()
    }

    /**
     * The id string is passed through unchanged. The effect handler reads it as a local id for the
     * user's own workouts and as a remote id for the others.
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
     * This class is inner so it can call fetchWorkouts. Both callbacks ignore the received payload
     * and re-read the local managers.
     */
    private inner class CustomWorkoutsAcquiredListener :
        ApiUiEventBus.CustomWorkoutsForProfileAcquired,
        ApiUiEventBus.CustomWorkoutImFollowingAcquiredListener {

        override fun onCustomWorkoutsForProfileAcquired(
            profileId: String,
            roCustomWorkoutActivities: MutableList<ROCustomWorkoutActivity>
        ) = fetchWorkouts(fromApi = false)

        override fun onCustomWorkoutsImFollowingAcquired(roCustomWorkoutActivities: MutableList<ROCustomWorkoutActivity>) =
            fetchWorkouts(fromApi = false)
    }

    data class CustomWorkoutsData(
        val workouts: ImmutableList<CustomWorkoutItem> = persistentListOf()
    ) {
        /**
         * This is computed once, when the object is built. Because update creates a new instance
         * through copy, it always matches workouts.
         */
        val hasCustomWorkouts = workouts.isNotEmpty()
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

    sealed interface CustomWorkoutsEffect {
        data object NavigateToAddWorkout : CustomWorkoutsEffect

        data class NavigateToOtherCustomWorkout(val remoteId: String) : CustomWorkoutsEffect

        data class NavigateToUserCreatedWorkout(val localId: String) : CustomWorkoutsEffect
    }
}
