/*
 * Keeps the state of a suspended updateProgression call: the use case it runs on, a saved
 * Instant.Companion, the last result and a resume label. On resumption invokeSuspend stores the
 * result, flags the label and calls updateProgression again, passing itself as the only argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.time.Instant

/**
 * Holds the suspended state of [UpdateProgressionUseCase.updateProgression].
 */
class UpdateProgressionContinuation(
    @JvmField val useCase: UpdateProgressionUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var instantCompanion: Instant.Companion? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption of the suspended call
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (useCase::updateProgression as (Continuation<Any?>) -> Any?).invoke(this)
    }
}
