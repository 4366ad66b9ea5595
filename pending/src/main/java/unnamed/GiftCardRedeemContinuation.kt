/*
 * Holds the saved state of a suspended redeemGiftCard call and resumes it. The two reference
 * fields start null and keep values across the suspension. Resuming stores the result, marks the
 * label and calls redeemGiftCard again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.core.network.source.RemoteGiftCardDataSourceImpl
import com.zenveria.seven.service.api.ApiEventType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class GiftCardRedeemContinuation(
    val api: RemoteGiftCardDataSourceImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var resultRef: Ref.ObjectRef<*>? = null
    var eventTypes: Array<ApiEventType?>? = null

    var result: Any? = null;
    var label: Int = 0;

    // Stores the raw result and flags the resume before re-entering redeemGiftCard.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Only the sign bit is set, so the low bits keep the state number, e.g. label 1 becomes
        // -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return this.api.redeemGiftCard(null, null, this)
    }
}
