/*
 * Saves a suspended awaitProgression call on the progression repository; on resume it keeps the
 * outcome in result and calls awaitProgression again with itself, so the function continues from
 * the step recorded in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.data.repository.ProgressionRepositoryImpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProgressionAwaitContinuation(
    val repository: ProgressionRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    // Re-enters awaitProgression() so that it resumes its own state machine
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`.value
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (repository::awaitProgression as (Continuation<Any?>) -> Any?)(this)
    }
}
