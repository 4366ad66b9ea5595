/*
 * Forwards a successful profile report to the dialog handler, passing on the report type from the
 * result.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel

internal fun LiveSessionWaitingRoomViewModel.showReportCompleteLambda(result: ReportProfileUseCase.Result.SUCCESS) {
    onShowReportCompleteDialog.showReportCompleteDialog(reportType = result.reportType)
}
