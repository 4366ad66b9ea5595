/*
 * Receives the event bus report-completion callback and resumes the coroutine suspended in
 * ReportCommentUseCaseImpl once with the result.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ReportCompleteListener(
    private val impl: ReportCommentUseCaseImpl,
    private val continuation: CancellableContinuation<ReportCommentUseCase.Result>
) : ApiUiEventBus.ReportCompleteListener {

    override fun onReportComplete(reportType: ROReportType, success: Boolean) {
        // One-shot listener: stop listening once the report is answered
        impl.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            this,
            ApiEventType.REPORT_COMPLETE
        )

        // When success is true, the result is SUCCESS carrying the reported type. When it is
        // false, the result is a BACKEND failure, which is separate from the TIMEOUT and
        // NO_CONNECTIVITY failures produced in ReportCommentUseCaseImpl.
        if (success) {
            continuation.resume(ReportCommentUseCase.Result.SUCCESS(reportType))
        } else {
            continuation.resume(ReportCommentUseCase.Result.FAILURE(ReportCommentUseCase.FailureType.BACKEND))
        }
    }
}
