/*
 * Supplies seven sample instructor states for Compose previews, so the screen's preview renders
 * once per state. Each selected gender is paired with download statuses for that gender's model:
 * none set, in progress and downloaded. One extra female case has both models downloaded.
 */
package com.zenveria.seven.legacy.ui.screens.settingsinstructorgender

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel

class InstructorDataPreviewProvider : PreviewParameterProvider<SettingsInstructorGenderViewModel.InstructorData> {
    /**
     * The sequence is rebuilt on each read through the getter. Any status not passed keeps the
     * InstructorData default, so the first and fifth entries show whatever those defaults are.
     */
    override val values: Sequence<SettingsInstructorGenderViewModel.InstructorData>
        get() = sequenceOf(
            SettingsInstructorGenderViewModel.InstructorData(
                selectedInstructorGender = ROInstructorModel.Female
            ),
            SettingsInstructorGenderViewModel.InstructorData(
                selectedInstructorGender = ROInstructorModel.Female,
                maleDownloadStatus = SettingsInstructorGenderViewModel.DownloadStatus.DOWNLOADED,
                femaleDownloadStatus = SettingsInstructorGenderViewModel.DownloadStatus.DOWNLOADED
            ),
            SettingsInstructorGenderViewModel.InstructorData(
                selectedInstructorGender = ROInstructorModel.Female,
                femaleDownloadStatus = SettingsInstructorGenderViewModel.DownloadStatus.IN_PROGRESS
            ),
            SettingsInstructorGenderViewModel.InstructorData(
                selectedInstructorGender = ROInstructorModel.Female,
                femaleDownloadStatus = SettingsInstructorGenderViewModel.DownloadStatus.DOWNLOADED
            ),
            SettingsInstructorGenderViewModel.InstructorData(
                selectedInstructorGender = ROInstructorModel.Male
            ),
            SettingsInstructorGenderViewModel.InstructorData(
                selectedInstructorGender = ROInstructorModel.Male,
                maleDownloadStatus = SettingsInstructorGenderViewModel.DownloadStatus.IN_PROGRESS
            ),
            SettingsInstructorGenderViewModel.InstructorData(
                selectedInstructorGender = ROInstructorModel.Male,
                maleDownloadStatus = SettingsInstructorGenderViewModel.DownloadStatus.DOWNLOADED
            ),
        )
}
