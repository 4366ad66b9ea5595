/*
 * Shows the completion dialog for a successful report by passing its reportType to
 * onShowReportCompleteDialog; ReportCommentCoroutine runs this on the main dispatcher.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

class ShowReportCompleteCoroutine(
    val viewModel: FeedDetailsViewModel,
    val success: ReportCommentUseCase.Result.SUCCESS)
{
    fun run() {
        viewModel.onShowReportCompleteDialog
            .showReportCompleteDialog(success.reportType)
    }
}
