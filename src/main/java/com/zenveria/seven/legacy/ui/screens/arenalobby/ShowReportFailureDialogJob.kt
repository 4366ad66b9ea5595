/*
 * Builds a job that shows the report-failure dialog. It marks the failure as a no-internet case
 * only for NO_CONNECTIVITY or TIMEOUT.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * The job takes the FAILURE variant itself. Any other failure type, for example a server error,
 * passes false to the dialog.
 */
internal fun showReportFailureDialogJob(
    viewModel: ArenaLobbyViewModel,
    result: ReportCommentUseCase.Result.FAILURE
): suspend CoroutineScope.() -> Unit = {
    val isNoInternet = result.failureType == ReportCommentUseCase.FailureType.NO_CONNECTIVITY || result.failureType == ReportCommentUseCase.FailureType.TIMEOUT
    viewModel.onShowReportCompleteDialog.showReportFailureDialog(isNoInternet)
}
