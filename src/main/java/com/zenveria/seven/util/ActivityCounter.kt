/*
 * Tracks the activity lifecycle once registered as Application.ActivityLifecycleCallbacks. It
 * counts activities that have been created but not yet destroyed, counts those started but not yet
 * stopped, and holds the most recently resumed activity.
 */
package com.zenveria.seven.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicReference

class ActivityCounter : Application.ActivityLifecycleCallbacks {

    /**
     * Both counters can only change inside the lifecycle callbacks; a startedActivities of zero
     * means no activity is between onStart and onStop.
     */
    @Volatile
    var createdActivities = 0
        private set
    @Volatile
    var startedActivities = 0
        private set
    /**
     * Not cleared on pause or stop, so this can hold an activity that is no longer visible until
     * that activity is destroyed.
     */
    val currentActivity: AtomicReference<Activity?> = AtomicReference(null)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdActivities++
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity.set(activity)
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityDestroyed(activity: Activity) {
        createdActivities--
        // If the activity was the current one, the field should be nulled.
        currentActivity.compareAndSet(activity, null)
    }
}
