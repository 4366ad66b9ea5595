/*
 * Wraps the download event flow so that its collector receives only the male and female instructor
 * events, checked one event at a time.
 */
package com.zenveria.seven.legacy.ui.screens.settingsinstructorgender

import com.zenveria.seven.service.download.AssetDownloadEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only download events for the instructor assets.
internal class InstructorAssetEventFilter(
    private val upstream: Flow<AssetDownloadEvent>,
) : Flow<AssetDownloadEvent> {
    /**
     * Each call collects upstream again, through a wrapper around the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<AssetDownloadEvent>) {
        upstream.collect(InstructorAssetEventFilterCollector(collector))
    }
}
