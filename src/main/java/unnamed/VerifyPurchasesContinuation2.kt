/*
 * Keeps the state of a suspended VerifyPurchasesUseCase.invoke call so that it can resume: the use
 * case, eight spilled slots, the last result and a resume label. On resumption invokeSuspend
 * stores the result, flags the label and calls invoke again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.domain.model.StoreType
import com.zenveria.seven.domain.usecase.purchase.VerifyPurchasesUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of [VerifyPurchasesUseCase.invoke].
 */
internal class VerifyPurchasesContinuation(
    @JvmField val useCase: VerifyPurchasesUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var spilledFirst: Any? = null

    @JvmField
    var spilledSecond: Any? = null

    @JvmField
    var spilledThird: Any? = null

    @JvmField
    var spilledFourth: Any? = null

    @JvmField
    var spilledFifth: Any? = null

    @JvmField
    var spilledSixth: Any? = null

    @JvmField
    var spilledList: List<*>? = null

    @JvmField
    var spilledStoreType: StoreType? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption of the suspended call
        label = label or Int.MIN_VALUE
        // The four leading parameters are passed as null, and this object is the fifth argument.
        @Suppress("UNCHECKED_CAST")
        return (useCase::invoke as (Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?)
            .invoke(null, null, null, null, this)
    }
}
