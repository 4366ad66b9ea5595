@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved state of a suspended UpdateProgressionUseCase.takePendingCallers call; ContinuationImpl is internal to the standard library.
class UpdateProgressionContinuation4(private val useCase: UpdateProgressionUseCase, it: Continuation<Any?>?) : ContinuationImpl(it) {
    override fun invokeSuspend(p: Result<Any?>): Any? {
        result = p
        // Marks the continuation as resumed so the use case picks up from the saved label
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (useCase::takePendingCallers as (Continuation<Any?>) -> Any?)(this)
    }

    var label: Int = 0
    /**
     * This holds the value or failure delivered on resumption, for takePendingCallers to read when
     * it continues.
     */
    var result: Result<Any?> = Result.success(null)
}
