/*
 * Reports a comment through the view model's use case, then switches to the main dispatcher and
 * hands the result to the matching dialog step: the completion dialog on success, the failure
 * dialog on failure.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportCommentCoroutine(
    val viewModel: FeedDetailsViewModel,
    val reason: ROReportReason,
    val commentId: Long) {

    suspend fun run() {
        when(val result = viewModel.reportCommentUseCase.reportComment(reason , commentId)) {
            is ReportCommentUseCase.Result.SUCCESS -> {
                // A success whose reportType is null shows no dialog at all.
                if (result.reportType != null) {
                    withContext(Dispatchers.Main) {
                        ShowReportCompleteCoroutine(viewModel, result).run()
                    }
                }
            }
            is ReportCommentUseCase.Result.FAILURE -> {
                withContext(Dispatchers.Main) {
                    ShowReportFailureCoroutine(viewModel, result).run()
                }
            }
        }
    }
}
