/*
 * Reports a comment through the view model's use case. It then switches to the main dispatcher and
 * runs the matching success or failure action, handing it the view model and the result.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportCommentCoroutine2(
    private val viewModel: WorkoutCompleteLiveSessionViewModel,
    private val reason: ROReportReason,
    private val commentId: Long
) {
    suspend fun invokeSuspend() {
        val result: ReportCommentUseCase.Result =
            viewModel.reportCommentUseCase.reportComment(reason, commentId)
        if (result is ReportCommentUseCase.Result.SUCCESS) {
            // A success without a reportType ends here silently, and no action is dispatched.
            if (result.reportType == null) {
                return
            }
            withContext(Dispatchers.Main) {
                ReportSuccessAction(
                    viewModel, result
                ).invoke()
            }
        } else if (result is ReportCommentUseCase.Result.FAILURE) {
            withContext(Dispatchers.Main) {
                ReportFailureAction(
                    viewModel, result
                ).invoke()
            }
        } else {
            // Reached only for a Result that is neither SUCCESS nor FAILURE.
            UnreachableBranch.fail()
        }
    }
}
