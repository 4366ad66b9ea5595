package com.zenveria.seven.legacy.ui.screens.quick_starter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.legacy.model.util.FreestylePayWallHandler
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.FreestyleOfferDisplayed
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.QuickStarterUseCases
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickStarterViewModel(
    private val exerciseRepository: ExerciseRepository,
    private val navigator: Navigator,
    internal val useCases: QuickStarterUseCases,
    internal val membershipStatusProvider: MembershipStatusProvider,
    internal val configPersistor: WSConfigPersistor,
    private val freestylePayWallHandler: FreestylePayWallHandler,
    private val analyticsController: AnalyticsController,
) : ViewModel() {

    /**
     * Assigned only inside the init coroutine once the repository returns, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    internal lateinit var workout: Workout
    private val _uiState = MutableStateFlow(QuickStarterUiState())
    val uiState: StateFlow<QuickStarterUiState> = _uiState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until the one collector of uiEffect takes the effect,
     * and each effect goes to a single collector.
     */
    private val _uiEffect: Channel<QuickStarterUiEffect> = Channel()
    val uiEffect: Flow<QuickStarterUiEffect> = _uiEffect.receiveAsFlow()

    init {
        viewModelScope.launch {
            workout = exerciseRepository.getQuickStarterWorkout()
            // The generation flow starts only after the workout has loaded, as a child launch in
            // viewModelScope.
            useCases.generateQuickStarterExercisesUseCase(workout, WSConfig.default())
                .onStart {
                    val (name, subtitle) = useCases
                        .getWorkoutNameExercisesDescriptionUseCase(workout)
                    // This replaces the whole state with a fresh model instead of copying it, so
                    // fields set earlier by the other init flows are dropped.
                    _uiState.update {
                        workout.toUiModel(
                            name,
                            subtitle
                        )
                    }
                }
                .onEach { (allExercises, state) ->
                    _uiState.update { it.copy(allExerciseModels = allExercises) }
                    // This is a separate update from the one above, so a collector can briefly see
                    // new allExerciseModels alongside the old exerciseModels.
                    _uiState.getAndUpdate { it.copy(exerciseModels = state) }
                }.launchIn(viewModelScope)
        }

        configPersistor.configFlow
            .onStart {
                // The power mode comes from the config read once at start (circuits on gives
                // Moderate, off gives High). Later config emissions never change it.
                configPersistor.config.let { config ->
                    val powerMode = if (config.isCircuitsOn) WorkoutPowerMode.Moderate
                    else WorkoutPowerMode.High
                    _uiState.update { it.copy(config = it.config.copy(powerMode = powerMode)) }
                }
            }
            .map {
                // The description is only available once the workout has been loaded
                it to if (::workout.isInitialized) {
                    // Runs on Dispatchers.Default because of the flowOn below. The onEach after it
                    // runs in viewModelScope's context.
                    useCases.getWorkoutExercisesDescriptionUseCase(
                        workout
                    )
                } else {
                    // A config emission before the workout loads leaves description null until the
                    // next config emission.
                    null
                }
            }
            .flowOn(Dispatchers.Default)
            .onEach { (config, description) ->
                _uiState.update {
                    it.copy(
                        config = it.config.copy(
                            isCircuitsOn = config.isCircuitsOn,
                            isPersonalizeOn = config.isPersonalizeOn,
                            isInstructorOn = config.isInstructorOn,
                            description = description,
                        )
                    )
                }
            }
            .launchIn(viewModelScope)

        // Membership is checked once, when the view model is built. Non-members get the persisted
        // freestyle exercises, which also write exerciseModels, so the last update to run wins.
        if (!membershipStatusProvider.isUserMember()) {
            viewModelScope.launch {
                val freestyleExerciseModels = getFreestyleExerciseModels()
                _uiState.update {
                    it.copy(
                        exerciseModels = freestyleExerciseModels,
                    )
                }
            }
        }
    }

    internal suspend fun getFreestyleExerciseModels(): List<ExerciseListItemModel> {
        val exerciseIds = configPersistor.getWSConfig().freestyleExerciseIds
        val exercises = exerciseRepository.getExercisesByIds(exerciseIds)
        return useCases.getExerciseListItemModelsUseCase(exercises, true)
    }

    /**
     * A null index regenerates the whole list. Otherwise only the slot at index is replaced, and
     * set throws if the index is outside exerciseModels.
     */
    internal fun shuffleExercises(index: Int?) {
        // When the paywall handler refuses a refresh, the join offer is shown and nothing is
        // shuffled.
        if (freestylePayWallHandler.initRefresh().not()) {
            _uiState.update {
                it.copy(
                    isPresentingJoinSevenClub = true
                )
            }
            return
        }
        viewModelScope.launch {
            index?.let { replaceIndex ->
                val newExercise = uiState.value.allExerciseModels.filter {
                    uiState.value.exerciseModels.any { octModel -> octModel.exerciseId == it.exerciseId }.not()
                }.random()
                _uiState.getAndUpdate {
                    it.copy(
                        exerciseModels = it.exerciseModels.toMutableList().apply {
                            set(replaceIndex, newExercise)
                        },
                    )
                }
            } ?: run {
                // collect suspends this coroutine until the generation flow completes.
                useCases.generateQuickStarterExercisesUseCase(workout, WSConfig.default())
                    .onEach { (_, exerciseModels) ->
                        _uiState.update { it.copy(exerciseModels = exerciseModels) }
                    }.collect()
            }
        }
    }

    fun handleAction(action: QuickStarterUiAction) {
        when (action) {
            is QuickStarterUiAction.OnAllExerciseClick -> {
                // The index is a position in allExerciseModels, matching the id list passed with
                // it.
                navigator.navigateTo(
                    AppRoute.ExerciseDetails(
                        uiState.value.allExerciseModels.map { it.exerciseId },
                        action.exerciseIndex,
                    )
                )
            }

            is QuickStarterUiAction.OnDismissJoinSevenClub -> {
                analyticsController.sendEvent(FreestyleOfferDisplayed())
                _uiState.update {
                    it.copy(
                        isPresentingJoinSevenClub = false,
                    )
                }
            }

            is QuickStarterUiAction.OnDismissRequest -> _uiState.update {
                it.copy(
                    isPresentingInviteFriend = false,
                    isPresentingInstructors = false,
                    isPresentingCircuits = false,
                    isPresentingPersonalize = false,
                    isPresentingJoinSevenClub = false,
                    selectedExerciseIndex = null
                )
            }

            is QuickStarterUiAction.OnInviteFriendClick -> {}
            is QuickStarterUiAction.OnShuffleAllAction -> shuffleExercises(null)
            is QuickStarterUiAction.OnShuffleClick -> shuffleExercises(action.index)
            is QuickStarterUiAction.OnFilterClick -> {
                if (membershipStatusProvider.isUserMember()) {
                    val tagId = action.filter.filterId
                    viewModelScope.launch {
                        withContext(Dispatchers.Default) {
                            val exercises =
                                exerciseRepository.getFilteredExercisesForSettings(
                                    workout.id,
                                    tagId
                                )
                            val shuffled =
                                useCases.generateQuickStarterExercisesUseCase(
                                    workout,
                                    WSConfig.default()
                                )
                                    .map { it.exercisesModels }.first()

                            // Every slot whose exercise has a muscle group equal to tagId is
                            // swapped for a random filtered exercise. set keeps the list size, so
                            // the iteration continues.
                            val filtered = shuffled.toMutableList().apply {
                                this.forEachIndexed { index, octExerciseModel ->
                                    if (octExerciseModel.muscleGroups.any {
                                            it.muscleGroupId == tagId
                                        }) {
                                        val filteredExercise =
                                            exercises.shuffled().first {
                                                // map reads the list as it is being edited, so
                                                // earlier swaps are excluded too. first throws
                                                // NoSuchElementException when no filtered exercise
                                                // is left.
                                                it.exerciseId !in map { model -> model.exerciseId }
                                            }
                                        set(index, filteredExercise.toModel())
                                    }
                                }
                            }

                            _uiState.update {
                                it.copy(
                                    exerciseModels = filtered,
                                )
                            }
                        }
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            isPresentingJoinSevenClub = true,
                        )
                    }
                }
            }

            QuickStarterUiAction.OnStartWorkoutClick -> {
                viewModelScope.launch {
                    // Launched because send suspends until the effect is collected. building()
                    // reads the state at the moment the coroutine runs.
                    _uiEffect.send(
                        QuickStarterUiEffect.StartWorkout(
                            uiState.value.building()
                        )
                    )
                }
            }

            is QuickStarterUiAction.OnConfigItemClick -> {
                when (action.config) {
                    is ConfigItemModel.Circuits -> _uiState.update { it.copy(isPresentingCircuits = true) }
                    is ConfigItemModel.Instructor -> _uiState.update { it.copy(isPresentingInstructors = true) }
                    is ConfigItemModel.Personalize -> _uiState.update {
                        it.copy(
                            isPresentingPersonalize = true
                        )
                    }
                }
            }

            is QuickStarterUiAction.OnExerciseClick -> {
                _uiState.update {
                    it.copy(
                        selectedExerciseIndex = action.exerciseIndex
                    )
                }
            }
        }
    }
}
