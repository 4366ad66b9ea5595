package com.zenveria.seven.util

import android.content.Context

import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.ReviewPrompt
import com.zenveria.seven.service.analytics.events.misc.ReviewTapped
import com.zenveria.seven.ui.viewmodels.Referrer

object ReviewUtils {
	@JvmStatic
    fun handleUserResult(context: Context, reviewUserResult: ReviewUserResult) {
        when (reviewUserResult) {
            // Both analytics events are sent before the Play listing opens, so they are logged
            // even if the app leaves the foreground.
            ReviewUserResult.REVIEW -> {
                // User chose to review, open Google Play and log the review action
                AnalyticsController.getInstance().sendEvent(ReviewPrompt(ReviewPrompt.Option.REVIEW))
                AnalyticsController.getInstance().sendEvent(ReviewTapped(Referrer.REVIEW_PROMPT))
                AndroidUtils.openThisAppOnGooglePlay(context)
            }
            ReviewUserResult.NOT_NOW -> {
                // User chose not now, log the action
                AnalyticsController.getInstance().sendEvent(ReviewPrompt(ReviewPrompt.Option.NOT_NOW))
            }
            // NEVER is reported to analytics as DONT_REVIEW.
            ReviewUserResult.NEVER -> {
                // User chose never to review, log the action
                AnalyticsController.getInstance().sendEvent(ReviewPrompt(ReviewPrompt.Option.DONT_REVIEW))
            }
        }
    }


    enum class ReviewUserResult {
		REVIEW, NOT_NOW, NEVER
	}

}
