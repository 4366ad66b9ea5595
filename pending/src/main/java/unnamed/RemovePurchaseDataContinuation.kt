/*
 * Continuation for the purchase-data removal use case: on each resume it keeps the result, flags
 * the label and calls the use case's invoke again, passing itself in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.domain.usecase.purchase.RemovePurchaseDataUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RemovePurchaseDataContinuation(
    val useCase: RemovePurchaseDataUseCase,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label while keeping its lower bits unchanged.
        this.label = this.label or Integer.MIN_VALUE
        // Whatever invoke returns is returned from this resume unchanged.
        return this.useCase.invoke(this)
    }
}
