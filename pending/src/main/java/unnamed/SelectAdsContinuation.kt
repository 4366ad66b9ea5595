/*
 * Holds the resume state of a suspended selectAds call on the Ext10Impl companion: one spilled
 * value, the last result and the label. When resumed, it records the result and calls selectAds
 * again with null for both ordinary arguments, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.privacysandbox.ads.adservices.adselection.AdSelectionManagerImplCommon
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SelectAdsContinuation(
    @JvmField val companion: AdSelectionManagerImplCommon.Ext10Impl.Companion,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField
    var spilledValue: Any? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the continuation as resumed before re-entering the suspended call.
        this.label = this.label or Int.MIN_VALUE
        return (companion::selectAds as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
