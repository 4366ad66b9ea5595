/*
 * Runs a suspend block while holding a partial wake lock, and releases the lock in finally even if
 * the block throws.
 */
package com.zenveria.seven.service.download

import android.content.Context
import android.os.PowerManager

import androidx.core.content.getSystemService

class AndroidWakeLockHelper(
    private val context: Context,
) : WakeLockHelper {
    override suspend fun withWakeLock(block: suspend () -> Unit) {
        // Without a PowerManager the block is skipped entirely, not run unlocked.
        val powerManager = context.getSystemService<PowerManager>() ?: return
        val wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "Seven:AssetsDownloadWakeLock"
        )
        // Not reference counted, so the release below does not throw even if the timeout already
        // let the lock go.
        wakeLock.setReferenceCounted(false)
        wakeLock.acquire(wakeLockTimeoutMillis)

        try {
            block()
        } finally {
            wakeLock.release()
        }
    }
}
