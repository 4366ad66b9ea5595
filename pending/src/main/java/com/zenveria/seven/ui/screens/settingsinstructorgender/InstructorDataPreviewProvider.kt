/*
 * Feeds seven InstructorData samples to Compose previews so the instructor settings UI can be
 * drawn for the Female and Male models under different combinations of the two optional download
 * statuses.
 */
package com.zenveria.seven.ui.screens.settingsinstructorgender

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel.DownloadStatus
import com.zenveria.seven.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel.InstructorData

class InstructorDataPreviewProvider : PreviewParameterProvider<InstructorData> {
    override val values: Sequence<InstructorData>
        get() {
            // The Female samples pass no statuses, both downloaded, or a null second with the
            // third in progress or downloaded; the Male samples pass only the second argument,
            // leaving the third to its constructor default.
            val firstInstructor = ROInstructorModel.Female
            return sequenceOf(
                InstructorData(
                    firstInstructor,
                ),
                InstructorData(
                    firstInstructor,
                    DownloadStatus.DOWNLOADED,
                    DownloadStatus.DOWNLOADED,
                ),
                InstructorData(
                    firstInstructor,
                    null,
                    DownloadStatus.IN_PROGRESS,
                ),
                InstructorData(
                    firstInstructor,
                    null,
                    DownloadStatus.DOWNLOADED,
                ),
                InstructorData(
                    ROInstructorModel.Male,
                ),
                InstructorData(
                    ROInstructorModel.Male,
                    DownloadStatus.IN_PROGRESS,
                ),
                InstructorData(
                    ROInstructorModel.Male,
                    DownloadStatus.DOWNLOADED,
                ),
            )
        }
}
