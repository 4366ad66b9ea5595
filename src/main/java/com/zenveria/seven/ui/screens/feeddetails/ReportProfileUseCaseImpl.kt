/*
 * Turns a callback-driven profile report into one suspending call. It checks connectivity,
 * subscribes a one-shot listener for report-completion events on the coordinator's event bus, and
 * only then starts the report command. It stays suspended until that listener resumes it.
 * Cancellation, timeout included, removes the listener.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class ReportProfileUseCaseImpl(
    private val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : ReportProfileUseCase {

    override suspend fun reportProfile(
        reportReason: ROReportReason,
        reportReasonAdditionalNotes: String,
        timeoutMs: Long
    ): ReportProfileUseCase.Result {
        // withTimeoutOrNull returns null once timeoutMs elapses, and the elvis at the end maps
        // that null to a TIMEOUT failure. The timeout also cancels the inner suspension, which
        // fires invokeOnCancellation.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<ReportProfileUseCase.Result> { continuation ->
                // Check Connectivity
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ReportProfileUseCase.Result.FAILURE(ReportProfileUseCase.FailureType.NO_CONNECTIVITY))
                    // Returning here skips both subscribing and sending the command.
                    return@suspendCancellableCoroutine
                }

                // Create Listener and subscribe
                val reportProfileListener = object : ApiUiEventBus.ReportCompleteListener {
                    // Any REPORT_COMPLETE event resumes this call, because the received type is
                    // passed through to SUCCESS without being checked against PROFILE.
                    override fun onReportComplete(type: ROReportType, success: Boolean) {
                        // The listener unsubscribes before resuming so it handles only the first
                        // completion event.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.REPORT_COMPLETE
                        )

                        if (success) {
                            continuation.resume(ReportProfileUseCase.Result.SUCCESS(type))
                        } else {
                            continuation.resume(ReportProfileUseCase.Result.FAILURE(ReportProfileUseCase.FailureType.BACKEND))
                        }
                    }
                }

                // Subscribing happens before initCommand so that a completion event delivered soon
                // after the command starts is not missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    reportProfileListener,
                    ApiEventType.REPORT_COMPLETE
                )

                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        reportProfileListener,
                        ApiEventType.REPORT_COMPLETE
                    )
                }

                apiCoordinator.initCommand(
                    SocialCoordinator.Command.REPORT,
                    ROReportType.PROFILE, reportReason, reportReasonAdditionalNotes
                )
            }
        } ?: ReportProfileUseCase.Result.FAILURE(ReportProfileUseCase.FailureType.TIMEOUT)
    }

}
