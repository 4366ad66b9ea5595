/*
 * Shows the report failure dialog, passing true when the failure came from missing connectivity or
 * a timeout and false for any other failure type.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

class ShowReportFailureCoroutine(
    val viewModel: FeedDetailsViewModel,
    val failure: ReportCommentUseCase.Result.FAILURE) {

    fun run() {
        viewModel.onShowReportCompleteDialog.showReportFailureDialog(
            failure.failureType == ReportCommentUseCase.FailureType.NO_CONNECTIVITY ||
                    failure.failureType == ReportCommentUseCase.FailureType.TIMEOUT)
    }
}
