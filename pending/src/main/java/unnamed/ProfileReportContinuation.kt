/*
 * Continuation state for the suspending reportProfile of ProfileRepositoryImpl: four spill fields
 * keep values across a suspension, and on resume invokeSuspend stores the result, sets label's
 * sign bit and calls reportProfile again with null arguments and itself.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class ProfileReportContinuation(
    private val repository: ProfileRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var spill1: Any? = null
    var spill2: Any? = null
    var spill3: Any? = null
    var spill0: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return repository.reportProfile(null, null, null, null, this)
    }
}
