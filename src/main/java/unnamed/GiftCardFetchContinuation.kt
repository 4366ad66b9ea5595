/*
 * Keeps the state of a suspended fetchGiftCardById call on its data source. The API event types
 * and a reference holding the card persist between suspensions. Resuming stores the result, sets
 * the label flag and calls fetchGiftCardById again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zenveria.seven.legacy.core.network.source.RemoteGiftCardDataSourceImpl
import com.zenveria.seven.service.api.ApiEventType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation of a suspended [RemoteGiftCardDataSourceImpl.fetchGiftCardById] call.
 */
internal class GiftCardFetchContinuation(val dataSource: RemoteGiftCardDataSourceImpl, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  lateinit var eventTypes: Array<ApiEventType>

  /**
   * Ref.ObjectRef is a shared mutable box, so the card value can be reassigned after a suspension
   * and still be seen when the call resumes.
   */
  lateinit var cardRef: Ref.ObjectRef<Any?>

  var result: Result<Any?> = Result.success(null)

  var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`;
    this.label = this.label or Integer.MIN_VALUE;
    // Re-enters the suspended call with this continuation; its arguments are restored from it.
    return (dataSource::fetchGiftCardById as (Any?, Continuation<Any?>) -> Any?)(null, this)
  }
}
