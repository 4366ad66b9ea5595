/*
 * Keeps the suspension state of RemoteProfileDataSourceImpl.fetchSearchProfiles: when resumed,
 * invokeSuspend stores the result, marks the state as resumed and re-enters fetchSearchProfiles
 * with a null first argument and this object as the continuation.
 */
package unnamed

import com.zenveria.seven.model.data.remote.RemoteProfileDataSourceImpl
import com.zenveria.seven.service.api.ApiEventType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class FetchSearchProfilesContinuation2(
    val dataSource: RemoteProfileDataSourceImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var stateBits: Int = 0

  var result: Any? = null

  /**
   * Not touched here; together with eventTypes it stays on this object between suspensions.
   */
  var resultRef: Ref.ObjectRef<*>? = null

  var eventTypes: Array<ApiEventType?>? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit marks the call as a resumption.
    this.stateBits =
            this.stateBits or Int.MIN_VALUE
    return dataSource.fetchSearchProfiles(null, this)
  }
}
