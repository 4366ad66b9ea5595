/*
 * Resumes a suspended call on AdIdManagerImplCommon. invokeSuspend stores the value it was resumed
 * with and sets the top bit of label. It then re-enters AdIdManagerImplCommon.a, passing this same
 * object, which carries result, label and savedManager.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.privacysandbox.ads.adservices.adid.AdIdManagerImplCommon
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AdIdContinuation(@JvmField val manager: AdIdManagerImplCommon, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    @JvmField
    var savedManager: AdIdManagerImplCommon? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return AdIdManagerImplCommon.a(manager, this)
    }
}
