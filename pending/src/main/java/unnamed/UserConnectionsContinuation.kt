/*
 * Continuation object for a suspended fetchUserConnections call on repository. Its fields keep
 * values saved between suspensions, including a general result and a text, along with the latest
 * result and the resume label. invokeSuspend stores each incoming result before control returns to
 * fetchUserConnections.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UserConnectionsContinuation(
    val repository: ProfileRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var firstSaved: Any? = null
    var secondSaved: Any? = null
    var thirdSaved: Any? = null
    var generalResult: ROGeneralResult? = null
    var fourthSaved: Any? = null
    var savedText: String? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit on label marks the call as a resumption rather than a new start.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters fetchUserConnections with this continuation so it resumes its suspended state
        return (repository::fetchUserConnections as Function3<Any?, Any?, Continuation<Any?>, Any?>)
            .invoke(null, null, this)
    }
}
