/*
 * Drives an instructor details screen by loading the instructor named in the navigation route, its
 * associated workout and the currently configured voice. It publishes them as one InstructorsData
 * state, from which the action button's label, icon and enabled flag are derived. The action click
 * downloads any missing assets, waits for their completion or failure events, reloads the state,
 * then either saves the instructor as the active voice or starts the unlock challenge. Navigation
 * requests leave through a shared flow of one-off effects. The click handlers do nothing until
 * fetchAllData has published state, and fetchAllData also fills the workout field that
 * startChallenge and onWorkoutClick read.
 */
package com.zenveria.seven.ui.screens.instructordetails

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.instructor.InstructorSoundPlayer
import com.zenveria.seven.model.util.WorkoutIconResolver
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.analytics.events.workout.WorkoutDetailsDisplayed
import com.zenveria.seven.service.download.AssetDownloadEvent
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.ui.screens.instructors.InstructorsDestination
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The SavedStateHandle is read only once, to decode the Details route whose id picks the
 * instructor this screen shows.
 */
class InstructorDetailsViewModel(
    private val wsConfigPersistor: WSConfigPersistor,
    internal val assetDownloadManager: AssetDownloadManager,
    internal val analyticsController: AnalyticsController,
    internal val workoutSessionSevenManager: WorkoutSessionSevenManager,
    internal val instructorManager: InstructorManager,
    private val instructorSoundPlayer: InstructorSoundPlayer,
    internal val workoutManager: WorkoutManager,
    private val workoutIconResolver: WorkoutIconResolver,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * One-off requests for the screen: StartWorkout comes from startChallenge, and OpenWorkout
     * comes from onWorkoutClick with both ids already turned into strings.
     */
    sealed interface InstructorDetailsEffect {
        data class OpenWorkout(val workoutId: String, val instructorId: String): InstructorDetailsEffect
        data class StartWorkout(val workout: RealmWorkout): InstructorDetailsEffect
    }

    /**
     * Stays null until fetchAllData runs; while it is null, startChallenge and onWorkoutClick do
     * nothing.
     */
    private var workout: RealmWorkout? = null

    /**
     * Fixed for the ViewModel's lifetime, so every reload shows the same instructor.
     */
    private val destination = savedStateHandle.toRoute<InstructorsDestination.Details>()

    /**
     * selectedInstructor is the voice treated as chosen, and currentInstructor is the instructor
     * on screen; -1 marks an absent workoutId, workoutImage or workoutCategory.
     */
    data class InstructorsData (
        val selectedInstructor: Instructor,
        val currentInstructor: Instructor,
        val isInstructorEarned: Boolean,
        val workoutId: Int,
        @DrawableRes val workoutImage: Int,
        val workoutTitleResName: String?,
        @StringRes val workoutCategory: Int,
        val downloaded: Boolean,
        val downloading: Boolean,
    ) {
        // downloading is checked first, so it disables the button whatever else holds; otherwise
        // only earned, downloaded and same id (the already selected case) gives false.
        val buttonEnabled: Boolean get() {
            // Button is disabled during download or "Instructor unlocked and selected"
            return when {
                downloading -> false
                !isInstructorEarned || !downloaded -> true
                currentInstructor.id != selectedInstructor.id -> true
                else -> false
            }
        }

        // Exactly mirrors the single disabled non-downloading case of buttonEnabled, so the done
        // icon appears only when the button cannot be pressed.
        @get:DrawableRes
        val buttonIcon: Int? get() {
            // Icon is visible only when "Instructor unlocked and selected"
            return when {
                downloading -> null
                isInstructorEarned && downloaded && currentInstructor.id == selectedInstructor.id -> R.drawable.ic_done
                else -> null
            }
        }
        @get:StringRes
        val buttonText: Int get() {
            // Branch order sets priority: an instructor that is both unearned and not downloaded
            // shows Download, not Start challenge, because downloaded is checked first.
            return when {
                // Indicate download process is running with three dots
                downloading -> R.string.downloading_dots
                // Offer download option
                !downloaded -> R.string.download
                // Offer workout one can do to unlock the instructor
                !isInstructorEarned -> R.string.start_challenge
                // Offer 'Select' for already unlocked instructor
                currentInstructor.id != selectedInstructor.id -> R.string.instructor_select
                // Indicate 'Instructor unlocked and selected'
                else -> R.string.instructor_selected
            }
        }
        // Computed at construction rather than as a getter, yet copy() builds a new instance, so
        // it stays current; an earned instructor or a -1 workout id or category hides it.
        val showChallengeGroup: Boolean = !isInstructorEarned && workoutId != -1 && workoutCategory != -1
    }

    /**
     * Null until the first fetchAllData finishes.
     */
    private val mutableData = MutableStateFlow<InstructorsData?>(null)
    val instructorData = mutableData.asStateFlow()

    /**
     * No replay or buffer: an effect emitted while nothing collects is lost, and emit suspends
     * until current collectors take it.
     */
    private val mutableEffects = MutableSharedFlow<InstructorDetailsEffect>()
    val effects = mutableEffects.asSharedFlow()

    // Counts demo clicks, cycling through 1..3
    private var demoSampleCount = 1


    /**
     * The selected instructor falls back in order: the argument, then the one already in state,
     * then the instructor behind the saved voice. Passing the shown instructor, as the action
     * click does, makes both ids equal.
     */
    suspend fun fetchAllData(
        selectedInstructor: Instructor? = null,
    ) {

        val wsConfig = wsConfigPersistor.getWSConfig()

        val selectedInstructor =
            selectedInstructor
                ?: mutableData.value?.selectedInstructor
                ?: instructorManager.getInstructorById(wsConfig.instructorVoice.instructorId)

        // Throws IllegalArgumentException to the caller when the instructor has no associated
        // workout, before any state is published.
        val instructor = instructorManager.getInstructorById(destination.id)
        val workoutId = instructor.associatedWorkoutId
            ?: throw IllegalArgumentException("No associatedWorkoutId for instructor ${instructor.id}")

        workout = workoutManager.getWorkoutByLocalId(workoutId)

        // Stays null when there is no workout, which later turns into the -1 category.
        val category = workout?.let { WorkoutCategoryManager.getCategoryById(it.categoryId) }

        val isInstructorEarned = InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(workoutSessionSevenManager, instructor)
        // Voice-over instructors count as downloaded without checking. Otherwise the instructor's
        // asset, and also the configured instructor model asset while not yet earned, must all be
        // present; an unearned instructor whose model asset is missing therefore shows Download.
        val instructorIsDownloaded = when {
            instructor.isVoiceOver -> true
            else -> {
                val assetsToCheck = mutableListOf(instructor.assetType).apply {
                    if (!isInstructorEarned) {
                        add(wsConfig.instructorModel.assetType)
                    }
                }
                assetsToCheck.all { assetType ->
                    assetDownloadManager.isAssetDownloaded(assetType)
                }
            }
        }

        // The downloading flag here looks only at the instructor's own asset, not the model asset.
        mutableData.value = InstructorsData(
            selectedInstructor = selectedInstructor!!,
            currentInstructor = instructor!!,
            isInstructorEarned = isInstructorEarned,
            workoutId = workout?.localId ?: -1,
            workoutImage = workout?.let {
                workoutIconResolver.resolveIcon(
                    workout = it,
                    type = WorkoutIconType.ICON_SMALL
                )
            } ?: -1,
            workoutTitleResName = workout?.nameResName,
            workoutCategory = category?.title ?: -1,
            downloaded = instructorIsDownloaded,
            downloading = assetDownloadManager.isAssetDownloading(instructor.assetType)
        )
    }

    /**
     * Downloads the missing assets, then sets the instructor as active coach if already earned,
     * otherwise starts the challenge.
     */
    fun onInstructorActionClicked() {
        // Does nothing until state has loaded.
        mutableData.value?.currentInstructor?.let { currentInstructor ->

            viewModelScope.launch {

                val wsConfig = wsConfigPersistor.getWSConfig()

                // Earned status is read again at click time rather than taken from the published
                // state.
                val isInstructorEarned = InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(workoutSessionSevenManager, currentInstructor)

                // The instructor's asset, plus the instructor model while the instructor isn't earned yet
                val assetsToDownload = listOfNotNull(
                    currentInstructor.assetType,
                    if (!isInstructorEarned) wsConfig.instructorModel.assetType else null,
                ).filter { assetType -> !assetDownloadManager.isAssetDownloaded(assetType) }

                // When nothing is missing, the code skips straight to the reload and the voice or
                // challenge step.
                if (assetsToDownload.isNotEmpty()) {
                    assetDownloadManager.scheduleAssetsForDownload(*assetsToDownload.toTypedArray())

                    // The collector runs as a child of this coroutine, so join below waits for it.
                    // take(size) ends it after that many complete or failure events; for two
                    // missing assets, it ends after two such events.
                    val downloadAwaitJob = assetDownloadManager.assetDownloadEvents
                        .filter { it.assetType in assetsToDownload }
                        .filter { event -> event is AssetDownloadEvent.DownloadComplete || event is AssetDownloadEvent.DownloadFailure }
                        .onEach { event ->
                            if (event.assetType != currentInstructor.assetType) {
                                // Events for the model asset still count toward take, but they
                                // send no analytics.
                                return@onEach
                            }
                            when (event) {
                                is AssetDownloadEvent.DownloadComplete -> {
                                    // The download analytics event is sent only for voice
                                    // instructor assets that fromAsset can map back to an
                                    // instructor.
                                    if (event.assetType.isVoiceInstructor) {
                                        instructorManager.fromAsset(event.assetType)
                                            ?.let {
                                                analyticsController.sendEvent(
                                                    InstructorEvent(InstructorEvent.Type.INSTRUCTOR_DOWNLOADED)
                                                        .addInstructor(ROInstructorVoice.getForNativeValue(it.id))
                                                )
                                            }
                                    }
                                }

                                else -> {
                                    // No action required for other events
                                }
                            }
                        }
                        // Stop observing once every asset has finished or failed downloading
                        .take(assetsToDownload.size)
                        .launchIn(scope = this)

                    // Scheduling above only queues the assets; this call starts the transfers.
                    assetDownloadManager.downloadQueuedAssets()

                    // Set the state to downloading
                    mutableData.update { oldData ->
                        oldData?.copy(downloading =  assetsToDownload.any { assetType -> assetDownloadManager.isAssetDownloading(assetType) })
                    }

                    // If any asset is still missing after all events arrive (for example, after a
                    // failure), the click ends here after clearing the downloading state, without
                    // applying the voice or starting the challenge.
                    downloadAwaitJob.join()
                    // Checked again because failure events end the wait just as completions do.
                    val areAssetsDownloaded = assetsToDownload.all { assetType -> assetDownloadManager.isAssetDownloaded(assetType) }
                    if (!areAssetsDownloaded) {
                        mutableData.update { oldData -> oldData?.copy(downloading = false) }
                        return@launch
                    }
                }
                // Once all are done
                fetchAllData(currentInstructor)
                // Earned instructors become the active coach, otherwise the challenge starts
                if (isInstructorEarned) applyInstructorVoice(playSound = true)
                else startChallenge()
            }
        }
    }

    /**
     * Writes the shown instructor's voice into a freshly read config and saves it, optionally
     * plays the instructor's sound, and reports the change. Returns early without saving when no
     * state is loaded.
     */
    private suspend fun applyInstructorVoice(playSound: Boolean) {
        val currentInstructor = mutableData.value?.currentInstructor ?: return
        val config = wsConfigPersistor.getWSConfig()
        config.instructorVoice =
            ROInstructorVoice.getForNativeValue(currentInstructor.id)
        wsConfigPersistor.saveWSConfig(config)
        if (playSound) instructorSoundPlayer.playSound(instructor = currentInstructor)
        analyticsController.sendEvent(
            InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHANGED)
                .addInstructor(ROInstructorVoice.getForNativeValue(currentInstructor.id))
                .addLocation(InstructorEvent.Location.INSTRUCTOR)
        )
    }

    /**
     * Silently makes the shown instructor the active voice, reports the challenge start, then asks
     * the screen to start the associated workout. It does nothing when either the state or the
     * workout is missing.
     */
    suspend fun startChallenge() {
        val currentInstructor = mutableData.value?.currentInstructor ?: return
        workout?.let { workout ->
            applyInstructorVoice(false)
            analyticsController.sendEvent(
                InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHALLENGE_STARTED)
                    .addInstructor(ROInstructorVoice.getForNativeValue(currentInstructor.id))
            )
            // Suspends until collectors of effects have received it.
            mutableEffects.emit(InstructorDetailsEffect.StartWorkout(workout))
        }
    }

    /**
     * Reports a sample play for the shown instructor and advances the demo counter; it does
     * nothing before state loads.
     */
    fun onDemoClicked() {
        mutableData.value?.currentInstructor?.let { currentInstructor ->
            analyticsController.sendEvent(
                InstructorEvent(InstructorEvent.Type.INSTRUCTOR_SAMPLE_PLAYED)
                    .addInstructor(ROInstructorVoice.getForNativeValue(currentInstructor.id))
            )
            // From 3, the counter goes to 4 and is reset to 1 on the next line, so it cycles 1, 2,
            // 3.
            demoSampleCount++
            if (demoSampleCount == 4) demoSampleCount = 1
        }
    }

    /**
     * The workout and instructor id are captured before launching, so a reload during the
     * coroutine cannot change what is opened. The analytics event is sent before the OpenWorkout
     * effect.
     */
    fun onWorkoutClick() {
        val workout = workout ?: return
        val instructorData = mutableData.value ?: return
        val instructorId = instructorData.currentInstructor.id

        viewModelScope.launch {
            analyticsController.sendEvent(
                WorkoutDetailsDisplayed(
                    workout,
                    Referrer.INSTRUCTOR_DETAILS
                )
            )
            mutableEffects.emit(
                InstructorDetailsEffect.OpenWorkout(
                    workout.localId.toString(),
                    instructorId.toString()
                )
            )
        }
    }
}
