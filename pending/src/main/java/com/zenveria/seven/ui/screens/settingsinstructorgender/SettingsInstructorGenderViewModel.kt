/*
 * Drives an instructor-gender settings screen. Selections and the download button both go through
 * applyInstructorModel, which records the highlighted gender and saves it to the workout config
 * only when its animations are downloaded or not required. Every path ends in postInstructorData,
 * which posts a fresh InstructorData. The lateinit fields must be set first: assetDownloadManager
 * before any fetch, analyticsController before any selection, and dataChangeManager before
 * subscribing. While subscribed, each finished asset download retries the highlighted gender, so a
 * waiting choice is saved once its files arrive.
 */
package com.zenveria.seven.ui.screens.settingsinstructorgender

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.ModelChangedEvent
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.service.download.AssetType

class SettingsInstructorGenderViewModel(
    private val appPreferences: AppPreferences,
    private val assetDownloadModelManager: AssetDownloadModelManager
): ViewModel() {

    /**
     * Snapshot for the screen: selectedInstructorGender is the gender saved in preferences, while
     * pendingInstructorGender is the one currently highlighted, which can differ while its
     * animations are missing.
     */
    data class InstructorData(
        val selectedInstructorGender: ROInstructorModel,
        val pendingInstructorGender: ROInstructorModel?,
        val maleDownloading: Boolean,
        val femaleDownloading: Boolean,
        val downloading: Boolean,
        val downloaded: Boolean
    )

    /**
     * Highlighted gender; it is null until the first post or selection, and no code sets it back
     * to null afterwards.
     */
    private var selectedInstructorModel: ROInstructorModel? = null

    private var pendingInstructorModel: ROInstructorModel? = null

    private val mutableInstructorData: MutableLiveData<InstructorData> = MutableLiveData()

    val instructorData: LiveData<InstructorData> = mutableInstructorData

    lateinit var analyticsController: AnalyticsController

    lateinit var dataChangeManager: DataChangeManager

    lateinit var assetDownloadManager: AssetDownloadManager

    private var subscriber: Any? = null

    /**
     * Posts the current instructor data; downloading is true only if the assets
     * for the selected instructor gender are being downloaded
     */
    private fun postInstructorData() {
        val instructorModel = appPreferences.wsConfig.instructorModel

        // Seeds the highlighted gender from the saved one on the first post, so the screen opens
        // on the current setting.
        if (selectedInstructorModel == null) {
            selectedInstructorModel = instructorModel
        }

        val assetType = animationAssetType(selectedInstructorModel!!)
        // downloaded is also true when no extra data is needed, so the UI treats that case as
        // ready whatever the download state.
        mutableInstructorData.postValue(
            InstructorData(
                selectedInstructorGender = instructorModel,
                pendingInstructorGender = selectedInstructorModel,
                maleDownloading = assetDownloadManager.isAssetDownloading(AssetType.ANIMATION_MALE),
                femaleDownloading = assetDownloadManager.isAssetDownloading(AssetType.ANIMATION_FEMALE),
                downloading = assetDownloadManager.isAssetDownloading(assetType),
                downloaded = assetDownloadManager.isAssetDownloaded(assetType) || !assetDownloadModelManager.shouldDownloadExtraData()
            )
        )
    }

    private fun animationAssetType(instructorModel: ROInstructorModel): AssetType {
        return if (instructorModel == ROInstructorModel.Male) {
            AssetType.ANIMATION_MALE
        } else {
            AssetType.ANIMATION_FEMALE
        }
    }

    private fun applyInstructorModel(model: ROInstructorModel) {
        selectedInstructorModel = model

        // Apply the new model if no extra data needs to be downloaded,
        // or the animations of the selected gender are already downloaded
        val shouldDownloadExtraData = assetDownloadModelManager.shouldDownloadExtraData()
        val modelDownloaded = assetDownloadManager.isAssetDownloaded(animationAssetType(model))

        // Example: saved Male, user taps Female, extra data is needed and the female animations
        // are absent, so nothing is saved; Female stays highlighted and the snapshot shows Male as
        // selected with downloaded false. The inequality check skips saving a model that is
        // already stored.
        if (appPreferences.wsConfig.instructorModel != model && (!shouldDownloadExtraData || modelDownloaded)) {

            pendingInstructorModel = model

            val wsConfig = appPreferences.wsConfig
            wsConfig.setInstructorGender(model)
            appPreferences.saveWSConfig(wsConfig)
            DataChangeManager.getInstance().onConfigChanged()
        }

        // Do not send an "highlighted" event if the gender shown is downloaded
        if (!modelDownloaded) {
            analyticsController.sendEvent(ModelChangedEvent(ModelChangedEvent.Type.MODEL_HIGHLIGHTED, model))
        }

        postInstructorData()
    }

    fun fetchAllData() {
        postInstructorData()
    }

    /**
     * Schedules the animation assets of the currently selected gender for download
     * and tries to apply it as the current model
     */
    fun onDownloadButtonClicked() {
        // Scheduling comes before the apply attempt; if the animations are already on disk the
        // model is saved at once, otherwise a later download-complete event retries it while
        // subscribed.
        assetDownloadModelManager.initScheduleAnimationsDataForDownload(selectedInstructorModel)
        selectedInstructorModel?.let { applyInstructorModel(it) }
    }

    ///////////////////////////////////////////////
    // UI Actions handlers
    ///////////////////////////////////////////////

    fun onGenderSelected(roInstructorModel: ROInstructorModel) {
        // Compares by value against the highlighted gender, so re-tapping it sends no MODEL_TAPPED
        // event, though it is still reapplied and reposted.
        if (roInstructorModel.value != selectedInstructorModel?.value) {
            analyticsController.sendEvent(ModelChangedEvent(ModelChangedEvent.Type.MODEL_TAPPED, roInstructorModel))
        }

        applyInstructorModel(roInstructorModel)
    }

    ///////////////////////////////////////////////
    // Event Bus
    ///////////////////////////////////////////////

    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        val listener = EventBus.AssetDownloadCompleteListener { _ ->
            // When a download completes, retry applying the selected gender
            selectedInstructorModel?.let {
                applyInstructorModel(it)
            }

            fetchAllData()
        }

        // Keeps the listener instance so unsubscribeFromEventBus passes the same object; if
        // subscribe was never called, null is passed.
        subscriber = listener
        eventBus.subscribeToEvents(listener, *eventTypes)
    }

    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(subscriber, *eventTypes)
    }

    companion object {
        /**
         * Shared by subscribe and unsubscribe, so both use the same event types.
         */
        private val eventTypes = arrayOf(
            EventType.ASSET_DOWNLOAD_COMPLETED
        )
    }
}
