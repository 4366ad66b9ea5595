/*
 * Keeps the suspended state of updateUserConnection on RemoteProfileDataSourceImpl between
 * suspension points. An array of API event types and a shared reference cell hold values across
 * suspensions. Each resumption stores the result, flags the label and re-enters
 * updateUserConnection on the same data source, with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.model.data.remote.RemoteProfileDataSourceImpl
import com.zenveria.seven.service.api.ApiEventType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class UserConnectionUpdateContinuation(
    val dataSource: RemoteProfileDataSourceImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label: Int = 0
    var eventTypes: Array<ApiEventType>? = null
    /**
     * A Ref cell rather than a plain value, so a write made in one step can be read by later steps
     * through the same reference.
     */
    var resultRef: Ref.ObjectRef<Any?>? = null
    var result: Result<Any?> = Result.success(null)

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks this call as a resumption
        label = label or Int.MIN_VALUE
        // calls the suspend function directly with this continuation
        return (RemoteProfileDataSourceImpl::updateUserConnection as (RemoteProfileDataSourceImpl, Any?, Any?, Continuation<Any?>) -> Any?)
            .invoke(dataSource, null, null, this)
    }
}
