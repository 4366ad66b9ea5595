/*
 * Opens the report failure dialog for a failed comment report.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase

fun ShowReportFailure(
    model: WorkoutCompleteLiveSessionViewModel,
    result: ReportCommentUseCase.Result,
) {
    // The flag is true only for NO_CONNECTIVITY or TIMEOUT and false for any other failure type; a
    // non-FAILURE result fails the cast.
    model.onShowReportCompleteDialog.showReportFailureDialog(
        (result as ReportCommentUseCase.Result.FAILURE)
            .failureType == ReportCommentUseCase.FailureType.NO_CONNECTIVITY
            ||
            result.failureType == ReportCommentUseCase.FailureType.TIMEOUT
    )
}
