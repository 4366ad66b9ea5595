package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase

fun ShowReportComplete(
    model: LiveSessionWaitingRoomViewModel,
    usecaseOutput: ReportProfileUseCase.Result
) {
    // Caller must pass SUCCESS, else ClassCastException; its report type (checked non-null by the
    // caller) goes to the completion dialog.
    val reportProfileUseCaseSuccess =
        usecaseOutput as ReportProfileUseCase.Result.SUCCESS
    model.onShowReportCompleteDialog.showReportCompleteDialog(
        reportProfileUseCaseSuccess.reportType ?: return
    )
}
