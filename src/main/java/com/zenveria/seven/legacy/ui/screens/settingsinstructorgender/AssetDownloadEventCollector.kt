/*
 * Maps instructor download events from the asset download manager onto the view model's two
 * per-instructor download statuses. Each event changes only the status whose asset type matches
 * the event's asset type. The other status and the selected instructor stay as they were. Started
 * and progress events set IN_PROGRESS, completion sets DOWNLOADED and failure resets to
 * NOT_DOWNLOADED. It runs in the view model's scope behind the instructor event filter and writes
 * straight to the view model's internal mutable state.
 */
package com.zenveria.seven.legacy.ui.screens.settingsinstructorgender

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.service.download.AssetDownloadEvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AssetDownloadEventCollector(
    private val viewModel: SettingsInstructorGenderViewModel
) : FlowCollector<AssetDownloadEvent> {
    /**
     * Each branch uses MutableStateFlow.update, which reruns its lambda if another writer changed
     * the state in the meantime, so the copy is always built from the latest value. An event whose
     * asset type matches neither instructor produces an unchanged copy.
     */
    override suspend fun emit(value: AssetDownloadEvent) {
        when (value) {
            is AssetDownloadEvent.DownloadFailure -> {
                // A failed download returns its instructor to NOT_DOWNLOADED, so it can be
                // downloaded again.
                this.viewModel.mutableInstructorData.update { prev -> prev.copy(
                    maleDownloadStatus = if (value.assetType == ROInstructorModel.Male.assetType) {
                        SettingsInstructorGenderViewModel.DownloadStatus.NOT_DOWNLOADED
                    } else {
                        prev.maleDownloadStatus
                    },
                    femaleDownloadStatus = if (value.assetType == ROInstructorModel.Female.assetType) {
                        SettingsInstructorGenderViewModel.DownloadStatus.NOT_DOWNLOADED
                    } else {
                        prev.femaleDownloadStatus
                    }
                ) }
            }

            is AssetDownloadEvent.DownloadComplete -> {
                this.viewModel.mutableInstructorData.update { prev -> with(prev) {
                    copy(
                        maleDownloadStatus = if (value.assetType == ROInstructorModel.Male.assetType) {
                            SettingsInstructorGenderViewModel.DownloadStatus.DOWNLOADED
                        } else {
                            maleDownloadStatus
                        },
                        femaleDownloadStatus = if (value.assetType == ROInstructorModel.Female.assetType) {
                            SettingsInstructorGenderViewModel.DownloadStatus.DOWNLOADED
                        } else {
                            femaleDownloadStatus
                        }
                    )
                } }
            }

            is AssetDownloadEvent.DownloadStarted, is AssetDownloadEvent.ProgressUpdate -> {
                this.viewModel.mutableInstructorData.update { prev -> prev.copy(
                    maleDownloadStatus = if (value.assetType == ROInstructorModel.Male.assetType) {
                        SettingsInstructorGenderViewModel.DownloadStatus.IN_PROGRESS
                    } else {
                        prev.maleDownloadStatus
                    },
                    femaleDownloadStatus = if (value.assetType == ROInstructorModel.Female.assetType) {
                        SettingsInstructorGenderViewModel.DownloadStatus.IN_PROGRESS
                    } else {
                        prev.femaleDownloadStatus
                    }
                ) }
            }
        }
    }
}
