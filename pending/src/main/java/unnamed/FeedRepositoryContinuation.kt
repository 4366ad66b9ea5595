/*
 * Stores each resumption's outcome in result, flags label, and calls
 * FeedRepositoryImpl.loadFeedData again with false, null, 0, null and this object, so that call
 * receives the values kept in the fields below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepositoryImpl
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of [FeedRepositoryImpl.loadFeedData] between resumptions.
 */
class FeedRepositoryContinuation(
    val `this$0`: FeedRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var `Z$0`: Boolean = false
    var `I$0`: Int = 0
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var `L$3`: Any? = null
    var `L$4`: Any? = null
    var `L$5`: ROGeneralResult.Success<*>? = null
    var `L$6`: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        // ORing with Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes -2147483646
        // while its lower 31 bits stay 2.
        this.label = this.label or Integer.MIN_VALUE
        return `this$0`.loadFeedData(false, null, 0, null, this)
    }
}
