package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.ReportCompleteListener
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends a request to the API to report the comment, and suspends until the
 * Complete callback is called.
 */
class ReportCommentLambda(
    private val useCase: ReportCommentUseCaseImpl,
    private val reason: ROReportReason,
    private val commentId: Long
) {
    /**
     * The connectivity check runs before any listener is registered. The offline path therefore
     * never subscribes and never suspends; it returns FAILURE(NO_CONNECTIVITY) straight away.
     */
    suspend operator fun invoke() : ReportCommentUseCase.Result {
        // without connectivity, fail at once instead of sending the report
        if (!useCase.connectivity.hasConnectivity()) {
            return ReportCommentUseCase.Result.FAILURE(ReportCommentUseCase.FailureType.NO_CONNECTIVITY)
        }

        return suspendCancellableCoroutine<ReportCommentUseCase.Result> { continuation ->
            val listener = ReportCompleteListener(useCase, continuation)
            useCase.apiCoordinator.apiUiEventBus.apply {
                // The listener is registered before the REPORT command is sent, so an immediate
                // REPORT_COMPLETE is not missed.
                subscribeToEvents(listener, ApiEventType.REPORT_COMPLETE)

                // if this coroutine is canceled, unsubscribe from the event
                continuation.invokeOnCancellation {
                    unsubscribeFromEvents(listener, ApiEventType.REPORT_COMPLETE)
                }
            }
            // The report is always sent with type COMMENT, followed by reason and then commentId.
            useCase.apiCoordinator.initCommand(
                SocialCoordinator.Command.REPORT,
                ROReportType.COMMENT,
                reason,
                commentId
            )
        }
    }
}
