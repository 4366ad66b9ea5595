package com.zenveria.seven.core.utils

import android.content.Context
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * [TimeProvider] backed by the system clock. The install time is read from the package manager
 * once, on first use.
 */
class RealTimeProvider(private val context: Context) : TimeProvider {

    override fun now(): Instant = Clock.System.now()

    override fun nowMs(): Long = System.currentTimeMillis()

    override val installedTimeMs: Long by lazy {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime }
            .getOrDefault(0L)
    }
}
