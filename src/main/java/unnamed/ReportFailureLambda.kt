/*
 * Shows the report-failure dialog through the view model's onShowReportCompleteDialog. It passes
 * true when the failure type is NO_CONNECTIVITY or TIMEOUT, and false for any other type.
 */
package unnamed

import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

class ReportFailureLambda(
    val viewModel: WorkoutCompleteLiveSessionViewModel,
    val failure: ReportCommentUseCase.Result.FAILURE,
) {
    operator fun invoke() {
        viewModel.onShowReportCompleteDialog.showReportFailureDialog(
            failure.failureType == ReportCommentUseCase.FailureType.NO_CONNECTIVITY
                    || failure.failureType == ReportCommentUseCase.FailureType.TIMEOUT
        )
    }
}
