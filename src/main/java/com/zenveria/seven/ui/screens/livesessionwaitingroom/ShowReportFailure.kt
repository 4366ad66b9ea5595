/*
 * Shows the report failure dialog for a FAILURE result, passing true for the error subtitle only
 * when the failure was no connectivity or a timeout.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase

fun ShowReportFailure(
    model: LiveSessionWaitingRoomViewModel,
    usecaseOutput: ReportProfileUseCase.Result
) {
    // Other variants throw ClassCastException.
    val reportProfileUseCaseFailure = usecaseOutput as ReportProfileUseCase.Result.FAILURE
    val errorSubtitle = reportProfileUseCaseFailure.failureType ==
            ReportProfileUseCase.FailureType.NO_CONNECTIVITY ||
            reportProfileUseCaseFailure.failureType == ReportProfileUseCase.FailureType.TIMEOUT
    model.onShowReportCompleteDialog.showReportFailureDialog(errorSubtitle)
}
