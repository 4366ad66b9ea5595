package com.zenveria.seven.service.notifications.other

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Posts the onboarding notification once its delay, set by
 * [OnboardingNotificationHandler.setupNotificationWithDelay], has passed.
 */
class OneTimeScheduleOnboardingNotificationWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    override fun doWork(): Result {
        OnboardingNotificationHandler.newInstance(applicationContext).setupNotification()
        return Result.success()
    }
}
