/*
 * Turns a stream of asset download events into in-app notification views inside the fragment's
 * container. A start event gets a progress view from the fragment and stores it in the shared ref.
 * Progress events update that view's percentage and asset-type label. A completion or failure
 * event swaps the container's contents for a result view whose callback shows the fragment's
 * bottom navigation.
 */
package com.zenveria.seven.legacy.ui.screens.inappnotifications

import android.content.Context
import com.zenveria.seven.service.download.AssetDownloadEvent
import com.zenveria.seven.ui.screens.inappnotifications.NotificationsFragment
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * The ObjectRef is shared with the caller, so the one progress view stays reachable across
 * separate emit calls.
 */
class DownloadEventCollector(
    private val progressNotificationRef: Ref.ObjectRef<DownloadingAssetsInProgressNotificationView?>,
    private val fragment: NotificationsFragment,
    private val context: Context
) : FlowCollector<AssetDownloadEvent> {

    override suspend fun emit(value: AssetDownloadEvent) {
        when (value) {
            is AssetDownloadEvent.DownloadStarted -> {
                progressNotificationRef.element =
                    fragment.setProgressNotificationView(context)
            }

            is AssetDownloadEvent.ProgressUpdate -> {
                // A progress event can arrive before any start event, so the progress view is
                // created here on first use.
                if (progressNotificationRef.element == null) {
                    progressNotificationRef.element =
                        fragment.setProgressNotificationView(context)
                }
                // Progress is scaled as a fraction to a whole percent, for example 0.426 becomes
                // 42.6 and then rounds to 43.
                progressNotificationRef.element?.setProgress(value.progress.times(100).roundToInt())
                value.assetType.niceNameRes.let { niceNameRes ->
                    context.resources?.getString(niceNameRes)
                        ?.let { niceName -> progressNotificationRef.element?.setDownloadType(niceName) }
                }
            }

            is AssetDownloadEvent.DownloadComplete,
            is AssetDownloadEvent.DownloadFailure -> {
                // Completion and failure share one branch and differ only in the result passed to
                // the completed view.
                val result = if (value is AssetDownloadEvent.DownloadComplete) {
                    DownloadingAssetsCompletedNotificationView.DownloadResult.SUCCESS
                } else {
                    DownloadingAssetsCompletedNotificationView.DownloadResult.FAILURE
                }

                val notificationView =
                    DownloadingAssetsCompletedNotificationView(
                        context,
                        result,
                        { fragment.showBottomNav() }
                    )
                // Clearing the container first removes the progress view, so only the result view
                // remains.
                fragment.binding?.container?.removeAllViews()
                fragment.binding?.container?.addView(notificationView)
            }
        }
    }
}
