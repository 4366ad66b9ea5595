/*
 * Backs an instructor selection screen. It sorts every instructor into an earned list or a
 * not-yet-earned list, marks earned ones whose assets are still downloading, and posts the result
 * as one InstructorsData snapshot through LiveData. Taps go through onInstructorClicked, which
 * does one of three things: schedules a download and remembers the instructor as pending, emits a
 * one-shot navigation effect, or selects the instructor. An event bus listener is subscribed in
 * init and removed in onCleared. It refetches on config changes and download completion, and it
 * applies a pending selection once all downloads finish.
 */
package com.zenveria.seven.ui.screens.instructors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.legacy.model.instructor.InstructorSoundPlayer
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.service.download.AssetType

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class InstructorsViewModel(
    private val preferences: AppPreferences,
    private val downloadModelManager: AssetDownloadModelManager,
    private val downloadManager: AssetDownloadManager,
    private val analyticsController: AnalyticsController,
    private val sessionManager: WorkoutSessionSevenManager,
    internal val instructorManager: InstructorManager,
    internal val dataChangeManager: DataChangeManager,
    private val soundPlayer: InstructorSoundPlayer
) : ViewModel() {
    /**
     * When built by publishInstructorLists, downloadingInstructors is a subset of
     * earnedInstructors; in demo mode it is empty.
     */
    data class InstructorsData(
        val selectedInstructor: Instructor,
        val earnedInstructors: List<Instructor>,
        val availableInstructors: List<Instructor>,
        val downloadingInstructors: List<Instructor>
    )

    /**
     * Delivered through a shared flow with no replay, so a navigation is not re-sent to new
     * collectors the way the LiveData value would be.
     */
    sealed interface InstructorsEffects {
        data class NavigateToDetails(val instructorId: Int) : InstructorsEffects
    }

    /**
     * Null until fetchAllData or selectInstructor sets it. Demo mode never sets it, and
     * publishInstructorLists posts nothing while it is null.
     */
    private var selectedInstructor: Instructor? = null
    // Instructor to select once all pending downloads have finished
    private var pendingInstructorId: Int? = null

    private val _instructorData = MutableLiveData<InstructorsData>()
    val instructorData : LiveData<InstructorsData> get() = _instructorData

    private val _effects = MutableSharedFlow<InstructorsEffects>()
    val effects: SharedFlow<InstructorsEffects> = _effects.asSharedFlow()

    // Fixed sample instructors shown in demonstration mode
    fun loadDemoData() {
        val selectedInstructor = instructorManager.getInstructorById(12)
        val earnedInstructors = listOf(8, 9, 10, 17).map { instructorManager.getInstructorById(it) }
        val availableInstructors = listOf(11, 13).map { instructorManager.getInstructorById(it) }
        val downloadingInstructors = listOf<Instructor>()

        // postValue can be called from any thread; if several posts happen before the main thread
        // runs, only the last one is delivered.
        _instructorData.postValue(
            InstructorsData(selectedInstructor, earnedInstructors, availableInstructors, downloadingInstructors)
        )
    }

    fun publishInstructorLists() {
        // A bus event that arrives before any selection is known results in no update.
        val selectedLocal = selectedInstructor ?: return

        val earnedInstructors = mutableListOf<Instructor>()
        val availableInstructors = mutableListOf<Instructor>()
        val allInstructors = instructorManager.getAllInstructorsSorted()

        // Each instructor lands in exactly one list, keeping the order returned by
        // getAllInstructorsSorted.
        allInstructors.forEach { instructor ->
            if (InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(sessionManager, instructor)) {
                earnedInstructors.add(instructor)
            } else {
                availableInstructors.add(instructor)
            }
        }

        // Only earned instructors are checked, because not-yet-earned ones are never downloaded
        // from this screen.
        val downloadingInstructors = earnedInstructors.filter { instructor ->
            downloadManager.isAssetDownloading(instructor.assetType)
        }.toMutableList()

        _instructorData.postValue(
            InstructorsData(selectedLocal, earnedInstructors, availableInstructors, downloadingInstructors)
        )
    }

    private val eventListener = object : EventBus.ConfigChangeListener, EventBus.AssetDownloadCompleteListener,
        EventBus.AllDownloadsCompleteListener {
        override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
            // The pending id is read and cleared before selecting, so a later completion event
            // does not select it again. This path runs whatever the success flag says.
            val pendingId = pendingInstructorId
            if (pendingId != null) {
                val instructor = instructorManager.getInstructorById(pendingId)
                pendingInstructorId = null
                selectInstructor(instructor, userInitiated = false)
                return
            }
            fetchAllData()
        }

        override fun onAssetDownloaded(asset: AssetType) {
            // Assets that are not voice instructors, or that map to no instructor, are ignored.
            if (asset.isVoiceInstructor) {
                val instructor = instructorManager.fromAsset(asset)
                if (instructor != null) {
                    AnalyticsController.instance.sendEvent(
                        InstructorEvent(InstructorEvent.Type.INSTRUCTOR_DOWNLOADED)
                            .addInstructor(ROInstructorVoice.getForNativeValue(instructor.id))
                    )
                }
            }
        }

        override fun onWorkoutConfigChanged() {
            fetchAllData()
        }
    }

    init {
        // The spread passes the three event types as varargs; the matching unsubscribe is in
        // onCleared.
        dataChangeManager.eventBus.subscribeToEvents(eventListener, *eventTypes)
    }

    /**
     * userInitiated is false for the automatic selection after a download, so no sample sound
     * plays then.
     */
    fun selectInstructor(instructor: Instructor, userInitiated: Boolean = true) {
        val wsConfig = preferences.wsConfig
        // The voice is written into the stored workout config and saved before the change is
        // broadcast, so listeners read the new value.
        wsConfig.instructorVoice = ROInstructorVoice.getForNativeValue(instructor.id)
        preferences.saveWSConfig(wsConfig)

        dataChangeManager.onConfigChanged()
        if (userInitiated) {
            // The sound runs in viewModelScope and is cancelled if the ViewModel is cleared.
            viewModelScope.launch {
                soundPlayer.playSound(instructor)
            }
        }

        analyticsController.sendEvent(
            InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHANGED)
                .addInstructor(ROInstructorVoice.getForNativeValue(instructor.id))
                .addLocation(InstructorEvent.Location.INSTRUCTOR_SETUP)
        )

        // Local state is updated last, then the lists are rebuilt around the new selection.
        selectedInstructor = instructor
        publishInstructorLists()
    }

    fun fetchAllData() {
        // Demo mode skips the stored config entirely and leaves selectedInstructor unchanged.
        if (preferences.isInDemonstrationMode) {
            loadDemoData()
            return
        }

        selectedInstructor = instructorManager.getInstructorById(
            preferences.wsConfig.instructorVoice.instructorId
        )
        publishInstructorLists()
    }

    override fun onCleared() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventListener)
        super.onCleared()
    }

    /**
     * Example: select=true for an earned instructor whose asset is missing schedules a download;
     * select=true for an unearned one opens details; select=true for an earned, downloaded one
     * selects it; select=false always opens details.
     */
    fun onInstructorClicked(instructor: Instructor, select: Boolean) {
        if (select) {
            if (!downloadManager.isAssetDownloaded(instructor.assetType) &&
                InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(sessionManager, instructor)) {
                // This id is consumed by onAllAssetsDownloaded, which selects the instructor
                // without playing a sound.
                pendingInstructorId = instructor.id
                downloadModelManager.initScheduleInstructorDataForDownload(instructor)
                // Republishes so observers get lists recomputed after the download was scheduled.
                publishInstructorLists()
                return
            }
            if (!InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(sessionManager, instructor)) {
                emitNavigateToDetails(instructor)
                return
            }
            selectInstructor(instructor)
            return
        }
        emitNavigateToDetails(instructor)
    }

    fun emitNavigateToDetails(instructor: Instructor) {
        // Launched in a coroutine because emit suspends. With no collector and no buffer, the
        // effect is dropped.
        viewModelScope.launch {
            _effects.emit(InstructorsEffects.NavigateToDetails(instructor.id))
        }
    }

    companion object {
        /**
         * One event type for each callback the listener implements.
         */
        private val eventTypes = arrayOf(
            EventType.ASSET_DOWNLOAD_COMPLETED,
            EventType.DOWNLOAD_COMPLETED,
            EventType.CONFIG_CHANGE
        )
    }
}
