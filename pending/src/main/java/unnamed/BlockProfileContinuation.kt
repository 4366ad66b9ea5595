/*
 * Holds the suspended state of ProfileRepositoryImpl.blockProfile and re-enters that function with
 * itself when resumed.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BlockProfileContinuation(
    val repository: ProfileRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var profile: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit of label before re-entry lets blockProfile tell a resume from a
        // fresh call.
        this.label = this.label or Int.MIN_VALUE
        return repository.blockProfile(null, this)
    }
}
