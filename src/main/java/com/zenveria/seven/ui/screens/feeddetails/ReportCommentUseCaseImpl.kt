/*
 * Reports a comment as a suspending call. After a connectivity check it registers a one-shot
 * ReportCompleteListener, sends a REPORT command with the reason and comment id, and suspends
 * until the listener or the timeout settles the result. The failure cases are no connectivity,
 * backend refusal and timeout.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class ReportCommentUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : ReportCommentUseCase {

    override suspend fun reportComment(
        reportReason: ROReportReason,
        commentId: Long,
        timeoutMs: Long
    ): ReportCommentUseCase.Result {
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<ReportCommentUseCase.Result> { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ReportCommentUseCase.Result.FAILURE(
                        ReportCommentUseCase.FailureType.NO_CONNECTIVITY
                    ))
                    return@suspendCancellableCoroutine
                }

                val callback = ReportCompleteListener(this@ReportCommentUseCaseImpl, continuation)

                // The listener and the cancel handler are both set up before initCommand. An early
                // completion is then not missed, and a cancellation from here on removes the
                // listener.
                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, ApiEventType.REPORT_COMPLETE)

                continuation.invokeOnCancellation(ReportCancelHandler(this@ReportCommentUseCaseImpl, callback))

                apiCoordinator.initCommand(
                    SocialCoordinator.Command.REPORT,
                    ROReportType.COMMENT, reportReason, commentId
                )
            }
        } ?: ReportCommentUseCase.Result.FAILURE(ReportCommentUseCase.FailureType.TIMEOUT)
    }
}
