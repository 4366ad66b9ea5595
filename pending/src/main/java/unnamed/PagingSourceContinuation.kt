@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.paging.t0

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * This holds the suspended state of owner.a. On resume it stores the result and re-enters owner.a
 * with this object and a null first argument.
 */
class PagingSourceContinuation(
    val owner: t0,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so the suspend function resumes from the stored label.
        label = label or Int.MIN_VALUE
        return owner.a(null, this)
    }
}
