/*
 * Runs the Play in-app review flow and then hands control back through the caller's callback.
 * requestReview asks the ReviewManager for a ReviewInfo, and that request's completion listener
 * either launches the review flow with it or, if the request failed, calls the callback at once.
 */
package com.zenveria.seven.service.reviews

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.jvm.JvmStatic

internal object InAppReviewManager {

    private fun onReviewFlowFinished(
        function: () -> Unit,
        it: Task<Void>,
    ) = function()

    private fun launchReviewFlowIfSuccessful(
        manager: ReviewManager,
        activity: Activity,
        function: () -> Unit,
        request: Task<ReviewInfo>
    ) {
        if (request.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = request.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            // The callback runs when the launched flow completes, whether it succeeded or failed,
            // because the Task passed to onReviewFlowFinished is never inspected.
            flow.addOnCompleteListener { onReviewFlowFinished(function, it) }
        } else {
            // There was some problem, continue regardless of the result.
            function()
        }
    }

    @JvmStatic
    fun requestReview(activity: Activity, onComplete: () -> Unit) {
        val manager = ReviewManagerFactory.create(activity.baseContext)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { launchReviewFlowIfSuccessful(manager, activity, onComplete, it) }
    }
}
