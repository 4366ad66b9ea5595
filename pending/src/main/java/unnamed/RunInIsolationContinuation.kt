/*
 * Resumes a suspended SingleRunner.runInIsolation call by storing the outcome, setting label's
 * highest bit, and calling runInIsolation again with itself.
 */
package unnamed

import androidx.paging.SingleRunner

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RunInIsolationContinuation(val runner: SingleRunner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return runner.runInIsolation(0, null, this)
    }
}
