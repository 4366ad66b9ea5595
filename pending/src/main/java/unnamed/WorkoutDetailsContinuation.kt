/*
 * A continuation for viewModel.loadSimilarWorkouts. On resumption it stores the incoming result,
 * sets the sign bit of label, and calls loadSimilarWorkouts again with null and with itself as the
 * continuation.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WorkoutDetailsContinuation(
    val viewModel: WorkoutDetailsViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedArg: Any? = null
    var result: kotlin.Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.loadSimilarWorkouts(null, this)
    }
}
