/*
 * Holds the instructor-gender settings state: which instructor is selected and whether each
 * instructor's asset is downloaded, downloading or missing. The statuses are first read from the
 * download manager and then kept current by collecting filtered download events. The selection is
 * loaded from the persisted workout config on creation and on resume, and a tap saves the config
 * before it updates the state. All writes go through mutableInstructorData, which the UI observes
 * read-only as instructorData.
 */
package com.zenveria.seven.legacy.ui.screens.settingsinstructorgender

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.ModelChangedEvent
import com.zenveria.seven.service.download.AssetDownloadManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsInstructorGenderViewModel(
    internal val wsConfigPersistor: WSConfigPersistor,
    internal val analyticsController: AnalyticsController,
    internal val assetDownloadManager: AssetDownloadManager
) : ViewModel() {

    enum class DownloadStatus {
        NOT_DOWNLOADED,
        IN_PROGRESS,
        DOWNLOADED
    }

    /**
     * The defaults are Female selected and both assets DOWNLOADED. The view model passes in
     * resolved statuses but keeps the default selection until resume's coroutine loads the saved
     * one.
     */
    data class InstructorData(
        val selectedInstructorGender: ROInstructorModel = ROInstructorModel.Female,
        val maleDownloadStatus: DownloadStatus = DownloadStatus.DOWNLOADED,
        val femaleDownloadStatus: DownloadStatus = DownloadStatus.DOWNLOADED
    ) {
        val downloadingMale: Boolean
            get() = maleDownloadStatus == DownloadStatus.IN_PROGRESS

        val downloadingFemale: Boolean
            get() = femaleDownloadStatus == DownloadStatus.IN_PROGRESS

        val downloadInProgress: Boolean
            get() = when (selectedInstructorGender) {
                ROInstructorModel.Female -> downloadingFemale
                ROInstructorModel.Male -> downloadingMale
            }

        /**
         * The button stays visible while the selected asset is downloading. For example, Male
         * selected with maleDownloadStatus IN_PROGRESS gives true, and downloadInProgress is also
         * true.
         */
        val showDownloadButton: Boolean
            get() = when (selectedInstructorGender) {
                ROInstructorModel.Female -> femaleDownloadStatus != DownloadStatus.DOWNLOADED
                ROInstructorModel.Male -> maleDownloadStatus != DownloadStatus.DOWNLOADED
            }

        val selectedModel: ROInstructorModel
            get() = selectedInstructorGender

        // The download status of the selected instructor's asset
        val selectedDownloadStatus: DownloadStatus
            get() = when (selectedInstructorGender) {
                ROInstructorModel.Female -> femaleDownloadStatus
                ROInstructorModel.Male -> maleDownloadStatus
            }
    }

    /**
     * Internal so the event collector can write to it.
     */
    internal val mutableInstructorData: MutableStateFlow<InstructorData>

    val instructorData: StateFlow<InstructorData>

    init {
        val femaleDownloadStatus = resolveDownloadStatus(ROInstructorModel.Female)
        val maleDownloadStatus = resolveDownloadStatus(ROInstructorModel.Male)

        // Must be assigned before resume() and the event collection below, since both write to it.
        mutableInstructorData = MutableStateFlow(
            InstructorData(
                maleDownloadStatus = maleDownloadStatus,
                femaleDownloadStatus = femaleDownloadStatus
            )
        )
        instructorData = mutableInstructorData.asStateFlow()

        resume()

        viewModelScope.launch {
            val flowToCollect = InstructorAssetEventFilter(assetDownloadManager.assetDownloadEvents)

            flowToCollect.collect(AssetDownloadEventCollector(this@SettingsInstructorGenderViewModel))
        }
    }

    /**
     * An active download takes precedence. A missing asset counts as NOT_DOWNLOADED only when
     * shouldDownloadExtraData is true. For example, with shouldDownloadExtraData false and the
     * asset absent, the result is DOWNLOADED and no download button is shown.
     */
    private fun resolveDownloadStatus(instructorModel: ROInstructorModel): DownloadStatus {
        val assetType = instructorModel.assetType

        val downloadInProgress = assetDownloadManager.isAssetDownloading(assetType)

        return if (downloadInProgress) {
            DownloadStatus.IN_PROGRESS
        } else if (assetDownloadManager.shouldDownloadExtraData && !assetDownloadManager.isAssetDownloaded(instructorModel.assetType)) {
            DownloadStatus.NOT_DOWNLOADED
        } else {
            DownloadStatus.DOWNLOADED
        }
    }

    internal fun updateSelectedGender(gender: ROInstructorModel) {
        mutableInstructorData.update { it.copy(selectedInstructorGender = gender) }
    }

    /**
     * Only queues and starts the download. The status change reaches the state later, through
     * download events handled by the collector.
     */
    fun onDownloadButtonClicked() {
        assetDownloadManager.scheduleAssetsForDownload(
            instructorData.value.selectedInstructorGender.assetType
        )

        assetDownloadManager.downloadQueuedAssets()
    }

    fun onGenderSelected(gender: ROInstructorModel) {
        // Compares the models' value fields, so tapping the current instructor again sends no
        // analytics event but still saves the config again.
        if (gender.value != instructorData.value.selectedInstructorGender.value) {
            analyticsController.sendEvent(ModelChangedEvent(ModelChangedEvent.Type.MODEL_TAPPED, gender))
        }

        viewModelScope.launch {
            // The selection changes only after the config is saved, so the state lags the tap
            // until the save returns.
            wsConfigPersistor.saveWSConfig(wsConfigPersistor.getWSConfig().apply { setInstructorGender(gender) })
            updateSelectedGender(gender)
        }
    }

    // Re-reads both instructors' download statuses, which may have changed while the screen was away.
    fun refreshDownloadStatuses() {
        // Both statuses are resolved inside the update lambda, which can rerun under contention
        // and then query the manager again.
        mutableInstructorData.update {
            it.copy(
                femaleDownloadStatus = resolveDownloadStatus(ROInstructorModel.Female),
                maleDownloadStatus = resolveDownloadStatus(ROInstructorModel.Male)
            )
        }
    }

    // Reloads the persisted instructor selection into the state.
    fun resume() {
        viewModelScope.launch {
            updateSelectedGender(wsConfigPersistor.getWSConfig().instructorModel)
        }
    }

}
