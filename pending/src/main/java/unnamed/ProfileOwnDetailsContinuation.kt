/*
 * Resumes a suspended profile fetch: each invokeSuspend stores the incoming result, sets the
 * label's top bit and calls the repository's fetchProfileOwnDetails again with null and this
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProfileOwnDetailsContinuation(
    val repository: ProfileRepositoryImpl,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Of the fields, only result and label are written in this class.
     */
    var profile: Any? = null
    var data: Any? = null
    var success: ROProfileResult.Success? = null
    var firstValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as being resumed.
        label = label or Int.MIN_VALUE
        return repository.fetchProfileOwnDetails(null, this)
    }
}
