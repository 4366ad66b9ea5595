/*
 * Backs the quick starter screen: it loads the stored quick starter workout and freestyle exercise
 * lists into one state flow and mirrors every saved workout-session config change into that state.
 * Screen actions come in through handleAction, which toggles sheet flags, navigates, or rewrites
 * the saved freestyle exercise ids and filters through the config persistor. After such a rewrite
 * the shown list is rebuilt from the persisted ids, so the config stays the single source for the
 * selection. The lateinit workout is shared by the init load, the config observer and the start
 * button; the latter two check it is initialized first, since it may never be set. One-off effects
 * such as starting the workout go out through a channel rather than the state.
 */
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
     * Set only by the init coroutine, and only when a stored quick starter workout exists; until
     * then it is uninitialized, and reading it would throw.
     */
    internal lateinit var workout: Workout
    private val _uiState = MutableStateFlow(QuickStarterUiState())
    val uiState: StateFlow<QuickStarterUiState> = _uiState.asStateFlow()

    /**
     * A rendezvous channel, so send suspends until a collector takes the effect, and receiveAsFlow
     * hands each effect to a single collector without replaying it later.
     */
    internal val _uiEffect: Channel<QuickStarterUiEffect> = Channel()
    val uiEffect: Flow<QuickStarterUiEffect> = _uiEffect.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Nothing is shown when no quick starter workout is stored.
            workout = useCases.getQuickStarterWorkoutUseCase() ?: return@launch
            val description = useCases.getWorkoutExercisesDescriptionUseCase(workout)
            // Two different lists: allExercises covers every freestyle exercise, while
            // exerciseModels below holds only the ids currently saved in the config.
            val allExercises = useCases.getExerciseListItemModelsUseCase(useCases.getFreestyleExercisesUseCase(), true)
            val exerciseModels = getFreestyleExerciseModels()
            _uiState.update {
                it.copy(
                    allExerciseModels = allExercises,
                    exerciseModels = exerciseModels,
                    exercisesDescription = description,
                )
            }
        }

        // Observed for the whole ViewModel lifetime. Each saved config is paired with a freshly
        // built description, and the pair is then copied into the instructor, circuits and
        // personalize items.
        configPersistor.configFlow
            .map {
                // The description is only available once the workout has been loaded
                it to if (::workout.isInitialized) {
                    useCases.getWorkoutExercisesDescriptionUseCase(
                        workout
                    )
                } else {
                    null
                }
            }
            .flowOn(Dispatchers.Default)
            .onEach { (config, description) ->
                _uiState.update {
                    it.copy(
                        instructorConfig = it.instructorConfig.copy(config.instructorVoice, config.instructorModel),
                        circuitsConfig = it.circuitsConfig.copy(config.circuits),
                        personalizeConfig = it.personalizeConfig.copy(config.freestyleSelectedFilters.isNotEmpty()),
                        selectedFreestyleFilters = config.freestyleSelectedFilters,
                        exercisesDescription = description ?: it.exercisesDescription,
                    )
                }
            }
            .launchIn(viewModelScope)

        // Membership is checked once, at construction. This load writes the same exerciseModels
        // field as the init coroutine, and whichever update runs last wins.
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

    /**
     * Reads the saved freestyle ids each time, so the result always reflects the latest persisted
     * shuffle or filter change.
     */
    internal suspend fun getFreestyleExerciseModels(): List<ExerciseListItemModel> {
        val exerciseIds = configPersistor.getWSConfig().freestyleExerciseIds
        val exercises = exerciseRepository.getExercisesByIds(exerciseIds)
        return useCases.getExerciseListItemModelsUseCase(exercises, true)
    }

    /**
     * A null index reshuffles the whole list; a number replaces only that position, e.g. 2 passes
     * 2 to shuffleExerciseUseCase. When initRefresh returns false, the join-club sheet is shown
     * instead and nothing is shuffled.
     */
    internal fun shuffleExercises(index: Int?) {
        if (freestylePayWallHandler.initRefresh().not()) {
            _uiState.update {
                it.copy(
                    isPresentingJoinSevenClub = true
                )
            }
            return
        }
        viewModelScope.launch {
            // The shuffle use cases save the new exercise ids in the config; the list is then
            // rebuilt from them.
            val exercises = exerciseRepository.getExercisesByIds(configPersistor.getWSConfig().freestyleExerciseIds)
            index?.let { replaceIndex ->
                useCases.shuffleExerciseUseCase(replaceIndex, exercises)
            } ?: run {
                useCases.shuffleExercisesUseCase(exercises)
            }
            // The list is rebuilt from the config after the shuffle use case has finished, so it
            // shows the newly saved ids.
            val shuffled = withContext(Dispatchers.Default) { getFreestyleExerciseModels() }
            _uiState.update { it.copy(exerciseModels = shuffled) }
        }
    }

    fun handleAction(action: QuickStarterUiAction) {
        when (action) {
            is QuickStarterUiAction.OnAllExerciseClick -> {
                // The ids of every freestyle exercise are passed together with the tapped index,
                // so the details screen gets the full list and the starting position.
                navigator.navigateTo(
                    AppRoute.ExerciseDetails(
                        uiState.value.allExerciseModels.map { it.exerciseId },
                        action.exerciseIndex,
                    )
                )
            }

            is QuickStarterUiAction.OnDismissJoinSevenClub -> {
                // The offer-displayed event is sent when the join-club sheet is dismissed, not
                // when it opens.
                analyticsController.sendEvent(FreestyleOfferDisplayed())
                _uiState.update {
                    it.copy(
                        isPresentingJoinSevenClub = false,
                    )
                }
            }

            is QuickStarterUiAction.OnDismissRequest -> _uiState.update {
                // One dismiss closes every sheet and clears the selected exercise, whichever of
                // them was open.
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
                // Only members may change filters; for others the tap only opens the join-club
                // sheet.
                if (membershipStatusProvider.isUserMember()) {
                    val tagId = action.filter.filterId
                    viewModelScope.launch {
                        // The filter is toggled and saved before the reshuffle, so the shuffle
                        // sees the persisted filters.
                        val config = configPersistor.getWSConfig()
                        // Flips the single tag: an enabled filter becomes disabled and the
                        // reverse.
                        config.setFreestyleFilterEnabled(tagId, !config.isFreestyleFilterEnabled(tagId))
                        configPersistor.saveWSConfig(config)
                        // This launches a further coroutine and runs the paywall check again
                        // before shuffling.
                        shuffleExercises(null)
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
                    // A tap before the workout has loaded, or when none is stored, is silently
                    // ignored.
                    if (!::workout.isInitialized) return@launch
                    // Sent from a coroutine because send suspends until the screen collects the
                    // effect.
                    _uiEffect.send(
                        QuickStarterUiEffect.StartWorkout(
                            workout.realmWorkout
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
                    // The quick starter offers no favourite item.
                    is ConfigItemModel.Favourite -> Unit
                }
            }

            is QuickStarterUiAction.OnExerciseClick -> {
                // Stays set until OnDismissRequest resets it to null.
                _uiState.update {
                    it.copy(
                        selectedExerciseIndex = action.exerciseIndex
                    )
                }
            }
        }
    }
}
