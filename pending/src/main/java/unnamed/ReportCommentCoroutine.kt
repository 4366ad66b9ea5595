/*
 * Reports a comment through the view model's report use case, then switches to the main dispatcher
 * to show a completion or a failure dialog depending on the result. invokeSuspend is a state
 * machine on label: 0 starts the report, 1 resumes with its result, and 2 or 3 resume after the
 * success or failure dialog.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.legacy.ui.screens.leagueslobby.ReportCompleteDialogLambda
import com.zenveria.seven.legacy.ui.screens.leagueslobby.ReportFailureDialogLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportCommentCoroutine(val viewModel: LeaguesLobbyViewModel, val reason: ROReportReason, val comment: ROComment, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Byte = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = ReportCommentCoroutine(viewModel, reason, comment, completion as Continuation<Any?>?)
    /**
     * Each invoke builds a fresh copy through create and runs it from label 0, so an instance is
     * never restarted.
     */
    override fun invoke(value1: Any?, value2: Any?) = (create(value1 as CoroutineScope?, value2 as Continuation<*>) as ReportCommentCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val result: ReportCommentUseCase.Result
        when (label.toInt()) {
            0 -> {
                obj.getOrThrow()
                val rcuc = viewModel.reportCommentUseCase
                val id = comment.getId()
                // The label is set before the call so that, if the report suspends, the later
                // resume lands in branch 1 with the result.
                label = 1
                val reported = suspend { rcuc.reportComment(reason, id) }.startCoroutineUninterceptedOrReturn(this)
                if (reported === coroutineSuspended) return coroutineSuspended
                result = reported as ReportCommentUseCase.Result
            }
            
            1 -> {
                result = obj.getOrThrow() as ReportCommentUseCase.Result
            }
            
            2, 3 -> {
                obj.getOrThrow()
                return Unit
            }
            else -> {
                // Any label outside 0 to 3 means resume came before a start; the error is logged
                // and null returned.
                CoroutineErrorLogger.report("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        
        if (result is ReportCommentUseCase.Result.SUCCESS) {
            // A success without a reportType ends the coroutine without showing any dialog.
            result.reportType ?: return Unit
            label = 2
            val shown = suspend { withContext(Dispatchers.Main, ReportCompleteDialogLambda(viewModel, result, null)) }.startCoroutineUninterceptedOrReturn(this)
            if (shown === coroutineSuspended) return coroutineSuspended
            return Unit
        }
        
        if (result is ReportCommentUseCase.Result.FAILURE) {
            label = 3
            val shown = suspend { withContext(Dispatchers.Main, ReportFailureDialogLambda(viewModel, result, null)) }.startCoroutineUninterceptedOrReturn(this)
            if (shown === coroutineSuspended) return coroutineSuspended
            return Unit
        }
        
        // A result that is neither SUCCESS nor FAILURE raises through UnreachableBranch.
        UnreachableBranch.raise()
        return null
    }
}
