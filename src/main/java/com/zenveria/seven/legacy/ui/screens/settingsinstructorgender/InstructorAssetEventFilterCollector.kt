/*
 * Forwards an event to the wrapped collector only when its asset type equals the male or female
 * instructor asset type. Every other event is silently dropped.
 */
package com.zenveria.seven.legacy.ui.screens.settingsinstructorgender

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.service.download.AssetDownloadEvent

import kotlinx.coroutines.flow.FlowCollector

internal class InstructorAssetEventFilterCollector(
    private val downstream: FlowCollector<AssetDownloadEvent>,
) : FlowCollector<AssetDownloadEvent> {
    override suspend fun emit(value: AssetDownloadEvent) {
        if (value.assetType == ROInstructorModel.Male.assetType || value.assetType == ROInstructorModel.Female.assetType) {
            // Suspends until the downstream collector has handled the event.
            downstream.emit(value)
        }
    }
}
