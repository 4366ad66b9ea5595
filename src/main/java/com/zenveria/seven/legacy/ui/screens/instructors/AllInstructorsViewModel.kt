/*
 * Holds the instructor picker's state as two StateFlows: the selected instructor and the earned,
 * available and downloading lists. In demonstration mode both are filled once from fixed
 * repository ids. Otherwise the selection follows the persisted workout config flow, and the lists
 * come from the earned-and-available use case, loaded in a job that refreshInstructors cancels and
 * replaces. Selection accepts only earned instructors. It downloads a missing non-voice-over asset
 * and retries when that download completes, and otherwise launches the instructor-change
 * coroutine.
 */
package com.zenveria.seven.legacy.ui.screens.instructors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.legacy.model.instructor.InstructorSoundPlayer
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.AllInstructorsCardTapped
import com.zenveria.seven.service.download.AssetDownloadEvent
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.usecases.EarnedWithAvailableInstructors
import com.zenveria.seven.legacy.usecases.GetEarnedAndAvailableInstructorsUseCase
import unnamed.instructorChangeCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AllInstructorsViewModel(
    internal val navigator: Navigator,
    appPreferences: AppPreferences,
    private val assetDownloadModelManager: AssetDownloadModelManager,
    private val assetDownloadManager: AssetDownloadManager,
    internal val analyticsController: AnalyticsController,
    workoutSessionSevenManager: WorkoutSessionSevenManager,
    instructorManager: InstructorManager,
    private val dataChangeManager: DataChangeManager,
    internal val instructorSoundPlayer: InstructorSoundPlayer,
    internal val wsConfigPersistor: WSConfigPersistor,
    private val instructorRepository: InstructorRepository,
    private val getEarnedAndAvailableInstructors: GetEarnedAndAvailableInstructorsUseCase
) : ViewModel() {

    /**
     * Snapshot of the three lists the screen shows, all empty until loading finishes or demo data
     * is set; showInstructors replaces only the earned and available lists, so
     * downloadingInstructors keeps whatever value it already had.
     */
    data class InstructorsData(
        val earnedInstructors: List<Instructor> = emptyList(),
        val availableInstructors: List<Instructor> = emptyList(),
        val downloadingInstructors: List<Instructor> = emptyList(),
    )

    /**
     * Null means no instructor is chosen; in normal mode it goes back to null whenever the
     * persisted config's instructorId is null.
     */
    private val _selectedInstructor = MutableStateFlow<Instructor?>(null)
    val selectedInstructor = _selectedInstructor.asStateFlow()

    private val _instructorsData = MutableStateFlow(InstructorsData())
    val instructorData = _instructorsData.asStateFlow()

    /**
     * Handle to the latest list-loading coroutine, kept so a refresh can cancel a load that is
     * still running before launching another.
     */
    private var downloadJob: Job? = null

    init {
        // Demo mode bypasses both the config flow and the use case, so the selection and lists
        // stay fixed unless refreshInstructors is called.
        if (appPreferences.isInDemonstrationMode()) {
            _selectedInstructor.value = instructorRepository.getInstructorById(12)
            _instructorsData.value = InstructorsData(
                earnedInstructors = listOf(8, 9, 10, 17)
                    .map { instructorRepository.getInstructorById(it) },
                availableInstructors = listOf(11, 13)
                    .map { instructorRepository.getInstructorById(it) },
                downloadingInstructors = emptyList()
            )
        } else {
            // Each emitted config re-resolves the selection by id, so a change persisted through
            // wsConfigPersistor shows up here; the collection lasts as long as viewModelScope.
            wsConfigPersistor.configFlow
                .onEach { wsConfig ->
                    _selectedInstructor.value = wsConfig.instructorId?.let { instructorRepository.getInstructorById(it) }
                }
                .launchIn(viewModelScope)

            downloadJob?.cancel()
            downloadJob = viewModelScope.launch {
                showInstructors(getEarnedAndAvailableInstructors())
            }
        }
    }

    fun handleOpenInstructor(instructor: Instructor) {
        // Runs in one coroutine so the analytics event is sent before navigation starts.
        viewModelScope.launch {
            analyticsController.sendEvent(AllInstructorsCardTapped())

            navigator.navigateTo(AppRoute.InstructorDetails(instructor.id))
        }
    }

    fun handleSelectInstructor(instructor: Instructor) {
        // Only earned instructors can be selected
        if (instructor !in instructorData.value.earnedInstructors) {
            return
        }
        // Voice-over instructors skip the asset check and go straight to selection.
        if (!instructor.isVoiceOver && !assetDownloadManager.isAssetDownloaded(instructor.assetType)) {
            // Not downloaded
            Timber.d("${instructor.name} is not downloaded. Starting download...")
            assetDownloadModelManager.initScheduleInstructorDataForDownload(instructor)
            // Only a completed download of this instructor's assetType re-enters this method, which
            // then takes the select branch.
            // All other events are ignored.
            assetDownloadManager.assetDownloadEvents
                .onEach { event ->
                    when (event) {
                        is AssetDownloadEvent.DownloadComplete -> {
                            if (event.assetType == instructor.assetType) {
                                Timber.d(
                                    "${instructor.name} download completed. Displaying the selected instructor..."
                                )

                                // The re-entry checks membership and download state again; with
                                // the asset now present it reaches the select branch.
                                handleSelectInstructor(instructor)
                            }
                        }

                        else -> Unit
                    }
                }
                .launchIn(viewModelScope)
        } else {
            // Downloaded or voice over, select
            // Applies the change through the sound player and the config persistor, then reports it.
            viewModelScope.launch(block = instructorChangeCoroutine(this@AllInstructorsViewModel, instructor))
        }
    }

    fun handleShowAllInstructors() {
        navigator.navigateTo(AppRoute.AllInstructors)
    }

    fun refreshInstructors() {
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch { showInstructors(getEarnedAndAvailableInstructors()) }
    }

    /**
     * update builds the copy from the latest state atomically, so a concurrent change to
     * downloadingInstructors is not lost.
     */
    private fun showInstructors(instructors: EarnedWithAvailableInstructors) {
        _instructorsData.update {
            it.copy(
                earnedInstructors = instructors.earnedInstructors,
                availableInstructors = instructors.availableInstructors
            )
        }
    }
}
