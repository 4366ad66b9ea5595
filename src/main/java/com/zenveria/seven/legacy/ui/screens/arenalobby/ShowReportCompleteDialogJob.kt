/*
 * Builds a job that shows the report-complete dialog for a successful report. A null report type
 * falls back to COMMENT.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * The parameter is the SUCCESS variant itself, so the caller must match the use case result before
 * building this job.
 */
internal fun showReportCompleteDialogJob(
    viewModel: ArenaLobbyViewModel,
    result: ReportCommentUseCase.Result.SUCCESS
): suspend CoroutineScope.() -> Unit = {
    // Only comments are reported from the arena lobby.
    viewModel.onShowReportCompleteDialog.showReportCompleteDialog(result.reportType ?: ROReportType.COMMENT)
}
