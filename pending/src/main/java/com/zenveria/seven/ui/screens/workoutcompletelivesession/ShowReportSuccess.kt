package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

fun ShowReportSuccess(model: WorkoutCompleteLiveSessionViewModel, result: ReportCommentUseCase.Result) {
    // Expects a SUCCESS result; its report type is passed to the completion dialog.
    model.onShowReportCompleteDialog.showReportCompleteDialog(
        (result as ReportCommentUseCase.Result.SUCCESS).reportType
    )
}
