/*
 * Holds resumable state (a spilled value, a label and the last result) for a suspending
 * unfriendRequest call. Each resume stores the result and re-enters repository.unfriendRequest
 * with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UnfriendRequestContinuation(
    private val repository: ProfileRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledValue: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit while keeping the lower bits, so label 1 becomes 0x80000001.
        label = label or Int.MIN_VALUE
        return repository.unfriendRequest(null, this)
    }
}
