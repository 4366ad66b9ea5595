/*
 * Shows the report-failure dialog; the flag passed is true only for NO_CONNECTIVITY or TIMEOUT
 * failures and false for every other failure type.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

suspend fun reportFailureDialogLambda(
    viewModel: LeaguesLobbyViewModel,
    it: ReportCommentUseCase.Result.FAILURE,
) {
    viewModel.onShowReportCompleteDialog
        .showReportFailureDialog(
            it.failureType.let {
                it == ReportCommentUseCase.FailureType.NO_CONNECTIVITY ||
                        it == ReportCommentUseCase.FailureType.TIMEOUT
            }
        )
}
