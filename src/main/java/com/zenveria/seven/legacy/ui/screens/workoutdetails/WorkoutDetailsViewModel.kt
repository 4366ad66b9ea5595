/*
 * Drives the workout details screen through a nullable state flow and a one-shot effect channel.
 * On construction it launches WorkoutLoader to build the first state, and it combines the
 * persisted session config with the repository's flow for this workout via ConfigMapper, feeding
 * each result to ConfigApplier. User actions either change presentation flags in the state
 * directly or launch helper blocks (StartWorkoutAction, FavouriteToggler, OpenExerciseAction) that
 * are handed this view model. Start and exercise actions are ignored while currentWorkout is null.
 * Footer data depends on the screen's context and a cached similar-workouts list.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.core.resources.util.AppResources
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.FavouriteToggler
import unnamed.OpenExerciseAction
import unnamed.StartWorkoutAction

class WorkoutDetailsViewModel(
    internal val data: WorkoutDetailsData,
    internal val useCases: WorkoutDetailsUseCases,
    internal val workoutRepository: WorkoutRepository,
    private val navigator: Navigator,
    private val appPreferences: AppPreferences,
    private val appResources: AppResources,
    private val wsConfigPersistor: WSConfigPersistor,
) : ViewModel() {

    /**
     * Stays null until WorkoutLoader sets it, and every update uses it?.copy, so actions that
     * arrive before loading finishes leave the state unchanged.
     */
    internal val mutableUiState = MutableStateFlow<WorkoutDetailsUiState?>(null)
    val uiState: StateFlow<WorkoutDetailsUiState?> = mutableUiState.asStateFlow()

    internal var observeJob: Job? = null

    /**
     * Start and exercise-click actions are silently dropped while this is null.
     */
    internal var currentWorkout: Workout? = null
    /**
     * Filled by the first fetch in loadSimilarWorkouts; an empty result is cached as well, so
     * later footer builds do not fetch again.
     */
    private var similarWorkouts: List<Workout>? = null

    init {
        // The loader coroutine is launched before the config observation starts, and the two run
        // concurrently in viewModelScope.
        initState()
        // combine emits only after both flows have emitted once, then again whenever either
        // changes. flowOn moves the mapping to Dispatchers.Default, while ConfigApplier runs
        // downstream on viewModelScope's dispatcher.
        combine(
            wsConfigPersistor.configFlow,
            workoutRepository.getWorkoutByLocalIdFlow(data.workoutLocalId),
            ConfigMapper(this)::map
        )
            .flowOn(Dispatchers.Default)
            .onEach(ConfigApplier(this)::apply)
            .onStart { }
            .launchIn(viewModelScope)
    }

    /**
     * The channel has no buffer, so trySend fails and the effect is lost unless a collector is
     * already waiting. receiveAsFlow hands each effect to exactly one collector.
     */
    private val _uiEffectChannel = Channel<WorkoutDetailsUiEffect>()
    val uiEffect: Flow<WorkoutDetailsUiEffect> = _uiEffectChannel.receiveAsFlow()

    fun handleAction(action: WorkoutDetailsUiAction) {
        when (action) {
            WorkoutDetailsUiAction.OnStartWorkoutClick -> {
                val workout = currentWorkout
                if (workout != null) {
                    viewModelScope.launch(block = StartWorkoutAction(this, workout))
                }
            }

            is WorkoutDetailsUiAction.OnConfigItemClick -> {
                val config = action.config
                when (config) {
                    is ConfigItemModel.Instructor -> {
                        mutableUiState.update { it?.copy(isPresentingInstructors = true) }
                    }

                    is ConfigItemModel.Circuits -> {
                        mutableUiState.update { it?.copy(isPresentingCircuits = true) }
                    }

                    is ConfigItemModel.Favourite -> {
                        val isFavourite = config.isFavourite
                        // Passes the flag carried by the clicked item, not the one in uiState.
                        viewModelScope.launch(block = FavouriteToggler(this@WorkoutDetailsViewModel, isFavourite))
                    }

                    is ConfigItemModel.Personalize -> {
                        // No action for personalize
                    }
                }
            }

            is WorkoutDetailsUiAction.OnExerciseClick -> {
                val index = action.exerciseIndex
                val workout = currentWorkout
                if (workout != null) {
                    viewModelScope.launch(
                        block = OpenExerciseAction(this@WorkoutDetailsViewModel, workout, index)
                    )
                }
            }

            is WorkoutDetailsUiAction.OnDismissRequest -> {
                // Clears both sheets and the selected exercise in a single atomic update.
                mutableUiState.update {
                    it?.copy(
                        isPresentingInstructors = false,
                        isPresentingCircuits = false,
                        selectedExerciseIndex = null
                    )
                }
            }

            is WorkoutDetailsUiAction.OnDismissWorkoutInstructions -> {
                // Persisting this makes loadWorkoutInstructions return null on later loads. The
                // state update hides the card right away, and it leaves footerData null if no
                // footer exists yet.
                appPreferences.setWorkoutInstructionsHidden(true)
                mutableUiState.update {
                    it?.copy(
                        footerData = it.footerData?.copy(
                            workoutInstructions = null
                        )
                    )
                }
            }

            is WorkoutDetailsUiAction.OnSimilarWorkoutClick -> {
                // Opens a new details route for the other workout and keeps the current referrer.
                navigator.navigateTo(AppRoute.WorkoutDetails(action.workoutId, data.referrer))
            }
        }
    }

    fun initState() {
        viewModelScope.launch { WorkoutLoader(this@WorkoutDetailsViewModel).load() }
    }

    /**
     * The name is the custom name or else the resource string. The description is the custom
     * description, else the long-description resource, else null.
     */
    internal suspend fun getWorkoutHeaderModel(workout: Workout, isFavorite: Boolean): WorkoutHeaderModel {
        val image = WorkoutImage.fromWorkout(workout)
        val name = workout.customName ?: appResources.getString(workout.nameResId)
        val description = workout.customDescription
            ?: workout.descriptionLongResId?.let { appResources.getString(it) }
        val exercisesDescription = useCases.getWorkoutExercisesDescription(workout)
        return WorkoutHeaderModel(image, name, description, exercisesDescription, false, isFavorite)
    }

    // Loads the instructions first, then the similar workouts, for the current state
    internal suspend fun initFooter(workout: Workout) {
        // The loads are arguments to state?.copy, so they run only when a state already exists.
        // update can rerun this lambda if the state changes concurrently, which repeats both
        // loads, although similar workouts are then served from the cache.
        mutableUiState.update { state ->
            state?.copy(
                footerData = WorkoutDetailFooterData(
                    loadWorkoutInstructions(workout),
                    loadSimilarWorkouts(workout)
                )
            )
        }
    }

    /**
     * Stays selected until OnDismissRequest resets it to null.
     */
    internal fun openExercise(exerciseIndex: Int) {
        mutableUiState.update { it?.copy(selectedExerciseIndex = exerciseIndex) }
    }

    internal fun showPaymentScreen() {
        // The return value of trySend is ignored, so a failed send is not reported.
        _uiEffectChannel.trySend(WorkoutDetailsUiEffect.NavigateToPaymentScreen(data.referrer))
    }

    internal fun showUserMessage(message: String) {
        _uiEffectChannel.trySend(WorkoutDetailsUiEffect.ShowMessage(message))
    }

    internal fun startWorkout(workout: Workout) {
        _uiEffectChannel.trySend(WorkoutDetailsUiEffect.StartWorkout(workout.realmWorkout, data.referrer))
    }

    /**
     * Challenge, live, arena and plan contexts always get an empty list, and that list is never
     * cached. For example, a non-null planId yields emptyList() without calling useCases.
     */
    internal suspend fun loadSimilarWorkouts(workout: Workout): List<Workout> {
        return if (
            data.isInstructorChallenge ||
            data.isLiveSession ||
            data.isArenaSession ||
            data.planId != null
        ) {
            emptyList()
        } else {
            val stored = similarWorkouts
            if (stored != null) {
                stored
            } else {
                val list = useCases.getSimilarWorkouts(workout)
                similarWorkouts = list
                list
            }
        }
    }

    /**
     * Returns null in the same contexts as loadSimilarWorkouts, or after the user has dismissed
     * the instructions. Otherwise, missing per-workout times fall back to the persisted config:
     * with exerciseTime null and intervalExercise 30, exerciseTime becomes 30.
     */
    private suspend fun loadWorkoutInstructions(workout: Workout): WorkoutDetailFooterData.WorkoutInstructions? {
        if (
            data.isInstructorChallenge ||
            data.isLiveSession ||
            data.isArenaSession ||
            data.planId != null ||
            appPreferences.areWorkoutInstructionsHidden()
        ) {
            return null
        }
        val wsConfig = wsConfigPersistor.getWSConfig()
        val defaultWorkDuration = wsConfig.intervalExercise
        val defaultIntervalDuration = wsConfig.intervalRest
        return WorkoutDetailFooterData.WorkoutInstructions(
            exerciseCount = workout.exercises.size,
            exerciseTime = workout.exerciseTime ?: defaultWorkDuration,
            restTime = workout.restTime ?: defaultIntervalDuration
        )
    }
}
