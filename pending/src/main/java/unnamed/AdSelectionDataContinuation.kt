/*
 * Resumes a suspended getAdSelectionData call on the companion by re-entering it with this
 * continuation. The continuation records the value it was resumed with, marks its label, and hands
 * itself back so the call can continue from the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.privacysandbox.ads.adservices.adselection.AdSelectionManagerImplCommon.Ext10Impl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AdSelectionDataContinuation(@JvmField val companion: Ext10Impl.Companion, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var pendingValue: Any? = null
    @JvmField var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Keeps the Result's raw internal value, which the file-level suppressions make reachable.
        this.result = `$result`.value
        // The sign bit marks the label so the suspended call resumes from this continuation
        label = label or Int.MIN_VALUE
        // Passes null for both arguments and returns whatever the re-entered call returns.
        return (companion::getAdSelectionData as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
