/*
 * Forwards every Timber log message to Crashlytics, and records any attached throwable as a
 * non-fatal exception.
 */
package com.zenveria.seven.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log(message)
        if (t != null) {
            crashlytics.recordException(t)
        }
    }
}
