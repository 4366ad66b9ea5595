package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

suspend fun reportCompleteDialogLambda(
    viewModel: LeaguesLobbyViewModel,
    it: ReportCommentUseCase.Result.SUCCESS,
) {
    // Only reached with a success result; its reportType selects the dialog.
    viewModel.onShowReportCompleteDialog
        .showReportCompleteDialog(it.reportType)
}
