/*
 * Shows the report failure dialog for a failed profile report.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel

internal fun LiveSessionWaitingRoomViewModel.showReportFailedLambda(result: ReportProfileUseCase.Result.FAILURE) {
    onShowReportCompleteDialog.showReportFailureDialog(
        networkErrorType = result.failureType == ReportProfileUseCase.FailureType.NO_CONNECTIVITY
                || result.failureType == ReportProfileUseCase.FailureType.TIMEOUT
    )
}
