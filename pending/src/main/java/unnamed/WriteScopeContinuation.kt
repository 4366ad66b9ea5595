/*
 * Saves each resumption's outcome, flags label and calls OkioStorageConnection.writeScope again
 * with a null first argument and this object, so that call can read the values kept in these
 * fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.okio.OkioStorageConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import okio.Path

/**
 * Holds the suspended state of [OkioStorageConnection.writeScope] between resumptions.
 */
class WriteScopeContinuation(
    val okioStorageConnection: OkioStorageConnection<*>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var `L$0`: Any? = null
    var `L$1`: Path? = null
    var `L$2`: Any? = null
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        // Sets only the sign bit; the other 31 bits of label are kept.
        this.label = this.label or Integer.MIN_VALUE
        return okioStorageConnection.writeScope(null, this)
    }
}
