package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

fun ShowReportSuccess(model: WorkoutCompleteLiveSessionViewModel, result: ReportCommentUseCase.Result) {
    // Expects a SUCCESS result; its report type is passed to the completion dialog (none without one).
    (result as ReportCommentUseCase.Result.SUCCESS).reportType?.let { reportType ->
        model.onShowReportCompleteDialog.showReportCompleteDialog(reportType)
    }
}
