package com.zenveria.seven.legacy.ui.screens.inappnotifications

import com.google.android.material.behavior.SwipeDismissBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun autoDismiss(
    listener: SwipeDismissBehavior.OnDismissListener,
    result: DownloadingAssetsCompletedNotificationView
) {
    // Dismiss the notification after 3 seconds
    delay(3000) // Delay for 3 seconds
    // Run on Main thread to dismiss the notification
    withContext(Dispatchers.Main) {
        listener.onDismiss(result)
    }
    // Cancelled only after onDismiss, so the listener still runs if this function executes inside
    // that scope.
    result.scope.cancel()
}
