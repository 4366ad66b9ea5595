/*
 * Switches the instructor model. It first notes whether the model's assets were already
 * downloaded. It writes the model into the saved config only when the model differs. It sends a
 * highlight analytics event only when the assets were not yet downloaded. Finally, it updates the
 * view model's selection.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.service.analytics.events.settings.ModelChangedEvent
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel

class UpdateInstructorGenderLambda(
    val viewModel: SettingsInstructorGenderViewModel,
    val instructorModel: ROInstructorModel,
) {
    suspend operator fun invoke() {
        val assetType = instructorModel.getAssetType()

        // The download state is checked before any config change, so the event decision uses the
        // state from the start of the call.
        val wasAssetDownloaded = viewModel.assetDownloadManager.isAssetDownloaded(
            assetType
        )

        val config = viewModel.wsConfigPersistor.getWSConfig()
        // When the config already holds this model, the save is skipped.
        if (config.instructorModel != instructorModel) {
            config.setInstructorGender(instructorModel)
            viewModel.wsConfigPersistor.saveWSConfig(config)
        }

        // The model is only highlighted when its assets still have to be downloaded
        if (!wasAssetDownloaded) {
            viewModel.analyticsController.sendEvent(
                ModelChangedEvent(
                    ModelChangedEvent.Type.MODEL_HIGHLIGHTED,
                    instructorModel
                )
            )
        }
        
        viewModel.updateSelectedGender(instructorModel)
    }
}
