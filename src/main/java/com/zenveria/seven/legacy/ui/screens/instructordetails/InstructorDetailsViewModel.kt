/*
 * Backs an instructor details screen by merging this screen's own state with the saved
 * workout-session config and exposing the result as a single state flow. Handlers change state and
 * send one-shot effects for the screen to act on. refreshData runs at construction and fills in
 * the associated workout and the earned and download flags. It may also start an asset download
 * whose progress events update the same state. Selecting an instructor writes the new instructor
 * id to the saved config, and that config is what decides which instructor shows as selected.
 */
package com.zenveria.seven.legacy.ui.screens.instructordetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.legacy.model.instructor.InstructorSoundPlayer
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsAction
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsUiEffect
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InstructorDetailsViewModel(
    private val instructorId: Int,
    private val workoutRepository: WorkoutRepository,
    private val wsConfigPersistor: WSConfigPersistor,
    private val assetDownloadManager: AssetDownloadManager,
    internal val analyticsController: AnalyticsController,
    private val workoutSessionManager: WorkoutSessionSevenManager,
    internal val soundPlayer: InstructorSoundPlayer,
    instructorRepository: InstructorRepository
) : ViewModel() {

    /**
     * Looked up once, at construction, so every later check and event in this class refers to the
     * same instructor object.
     */
    internal val instructor = instructorRepository.getInstructorById(id = instructorId)
    /**
     * Holds the running refreshData coroutine so that a new refresh can cancel the previous one
     * before starting.
     */
    private var refreshJob: Job? = null
    /**
     * Created with no replay and no buffer, so an effect emitted while nothing is collecting is
     * dropped rather than delivered later.
     */
    internal val mutableEffects = MutableSharedFlow<InstructorDetailsUiEffect>()
    val effects: SharedFlow<InstructorDetailsUiEffect> = mutableEffects.asSharedFlow()

    internal val mutableState = MutableStateFlow(InstructorsDetailUiState(instructor))
    /**
     * isSelected is always recomputed here from the saved config, so any isSelected value held in
     * mutableState is overwritten. For example, a config instructorId that maps to the same
     * ROInstructorVoice as instructor.id gives true. WhileSubscribed(5_000) keeps the upstream
     * alive for five seconds after the last collector leaves. Until the first combined value
     * arrives, isSelected keeps the initial state's default.
     */
    val state: StateFlow<InstructorsDetailUiState> = combine(
        flow = mutableState,
        flow2 = wsConfigPersistor.configFlow,
        transform = { uiState, wsConfig ->
            uiState.copy(
                isSelected = ROInstructorVoice.getForNativeValue(wsConfig.instructorId) == ROInstructorVoice.getForNativeValue(uiState.instructor.id)
            )
        }
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = InstructorsDetailUiState(instructor)
    )

    init {
        refreshData()
    }

    /**
     * Takes the asset list once, at call time, and only asset types that are not yet downloaded
     * are scheduled. The progress collector is launched in viewModelScope, not as a child of
     * refreshJob, so it keeps updating state until the ViewModel is cleared. It stops only events
     * whose type is not in that captured list.
     */
    internal suspend fun downloadInstructor() {
        val wsConfig = wsConfigPersistor.getWSConfig()
        val assetsTypesToDownload = listOfNotNull(
            instructor.assetType,
            wsConfig.instructorModel.assetType
        ).filter { !assetDownloadManager.isAssetDownloaded(it) }

        assetDownloadManager.scheduleAssetsForDownload(*assetsTypesToDownload.toTypedArray())

        assetDownloadManager.assetDownloadEvents
            .filter { it.assetType in assetsTypesToDownload }
            .onEach {
                // Both flags are read again on every matching event instead of being taken from
                // the event itself.
                val isInstructorDownloaded = isDownloaded(instructor)
                mutableState.update { uiState ->
                    uiState.copy(
                        isDownloaded = isInstructorDownloaded,
                        isDownloading = isDownloading(instructor)
                    )
                }
            }
            .launchIn(viewModelScope)

        assetDownloadManager.downloadQueuedAssets()
    }

    /**
     * Returns null when the instructor has no associated workout id. Otherwise the id is converted
     * with toInt and looked up by local id.
     */
    internal suspend fun getAssociatedWorkout(instructor: Instructor): Workout? {
        return instructor.associatedWorkoutId?.toInt()?.let { associatedWorkoutId ->
            workoutRepository.getWorkoutByLocalId(id = associatedWorkoutId)
        }
    }


    /**
     * Voice-over instructors need no asset download, so they count as downloaded at once.
     * Otherwise the result is true only when both the instructor asset and the configured
     * instructor model asset are already present.
     */
    internal suspend fun isDownloaded(instructor: Instructor): Boolean {
        if (instructor.isVoiceOver) return true
        val wsConfig = wsConfigPersistor.getWSConfig()
        // The asset list is built from the screen's own instructor
        val assetsTypesToDownload = listOfNotNull(
            this.instructor.assetType,
            wsConfig.instructorModel.assetType
        ).filter { !assetDownloadManager.isAssetDownloaded(it) }

        return assetsTypesToDownload.isEmpty()
    }

    internal fun isDownloading(instructor: Instructor): Boolean {
        return assetDownloadManager.isAssetDownloading(instructor.assetType)
    }

    internal fun isEarned(instructor: Instructor): Boolean {
        return InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(
            workoutSessionManager,
            instructor
        )
    }

    fun refreshData() {
        // cancel previous job if still running
        refreshJob?.cancel()
        // The workout and both download checks are done before a single update, so the UI gets all
        // of these fields in one state change. The download starts only after that state has been
        // published.
        refreshJob = viewModelScope.launch {
            val associatedWorkout = getAssociatedWorkout(instructor)
            val isInstructorDownloaded = isDownloaded(instructor)
            mutableState.update { uiState ->
                uiState.copy(
                    associatedWorkout = associatedWorkout,
                    isDownloaded = isInstructorDownloaded,
                    isDownloading = isDownloading(instructor),
                    isEarned = isEarned(instructor),
                    isVoiceOver = instructor.isVoiceOver
                )
            }
            if (assetDownloadManager.shouldDownloadExtraData && !isInstructorDownloaded) {
                // Missing instructor assets get downloaded right away
                downloadInstructor()
            }
        }
    }

    /**
     * Each suspending branch starts its own coroutine, so this can be called from UI code without
     * suspending.
     */
    fun handleAction(action: InstructorDetailsAction) {
        when (action) {
            InstructorDetailsAction.OnInstructorActionClick -> {
                viewModelScope.launch {
                    // An instructor that is already earned is saved as the selection and then
                    // reported. Otherwise the challenge flow decides between asking for a download
                    // and navigating.
                    if (isEarned(instructor)) {
                        selectInstructor()
                        mutableEffects.emit(InstructorDetailsUiEffect.InstructorSelected)
                    } else {
                        runChallenge()
                    }
                }
            }

            InstructorDetailsAction.OnListenClick -> {
                analyticsController.sendEvent(
                    InstructorEvent(InstructorEvent.Type.INSTRUCTOR_SAMPLE_PLAYED)
                        .addInstructor(ROInstructorVoice.getForNativeValue(instructor.id))
                )
                // The analytics event is sent synchronously before playback starts.
                viewModelScope.launch {
                    soundPlayer.playDemoSound(instructor)
                }
            }

            InstructorDetailsAction.OnWorkoutClick -> {
                // Reads the current combined state. With no associated workout loaded yet, the
                // click does nothing.
                val workout = state.value.associatedWorkout?.realmWorkout ?: return
                viewModelScope.launch {
                    mutableEffects.emit(
                        InstructorDetailsUiEffect.NavigateToInstructorWorkout(
                            workout.localId
                        )
                    )
                }
            }

            // Back is handled by the screen (its onBack).
            InstructorDetailsAction.OnBackAction -> Unit
        }
    }

    /**
     * The Job is returned so that callers can wait for or cancel the check.
     */
    internal fun runChallenge(): Job = viewModelScope.launch {
        if (assetDownloadManager.shouldDownloadExtraData && !isDownloaded(instructor)) {
            // Ask for confirmation before downloading the instructor
            mutableState.update { uiState ->
                uiState.copy(showStartWorkoutConfirmDialog = true)
            }
        } else {
            // We navigate to the workout screen
            val associatedWorkoutId = instructor.associatedWorkoutId
            // A null id and an id of 0 are both treated as having no workout, so no navigation
            // effect is sent.
            if (associatedWorkoutId != null && associatedWorkoutId.toInt() != 0) {
                mutableEffects.emit(
                    InstructorDetailsUiEffect.NavigateToInstructorWorkout(
                        localId = associatedWorkoutId.toInt()
                    )
                )
            }
        }
    }

    /**
     * The rest of the saved config is kept, and only instructorId is replaced with the value
     * mapped from ROInstructorVoice. The handleAction path relies on the default false, so no demo
     * sound is played there.
     */
    internal suspend fun selectInstructor(playDemoSound: Boolean = false) {
        val instructorModel = ROInstructorVoice.getForNativeValue(instructor.id)
        wsConfigPersistor.saveWSConfig(
            wsConfigPersistor.getWSConfig().copy(instructorId = instructorModel.instructorId)
        )
        if (playDemoSound) {
            soundPlayer.playDemoSound(instructor)
        }

        // Sent only after saveWSConfig returns, with the location fixed to the instructor screen.
        analyticsController.sendEvent(
            InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHANGED)
                .addInstructor(instructorModel)
                .addLocation(InstructorEvent.Location.INSTRUCTOR)
        )
    }

}
