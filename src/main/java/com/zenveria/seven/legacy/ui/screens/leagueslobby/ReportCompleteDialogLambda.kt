/*
 * Shows the report-complete dialog for a successful report, using the COMMENT type when the result
 * carries none.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

suspend fun reportCompleteDialogLambda(
    viewModel: LeaguesLobbyViewModel,
    it: ReportCommentUseCase.Result.SUCCESS,
) {
    viewModel.onShowReportCompleteDialog
        // Only comments are reported from the lobby.
        .showReportCompleteDialog(it.reportType ?: ROReportType.COMMENT)
}
