@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zenveria.seven.legacy.usecases.ShuffleExerciseUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps shuffleExercises state across a suspension, and each resume re-enters that function with
 * this same object.
 */
class ShuffleExerciseContinuation(
    @JvmField val useCase: ShuffleExerciseUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * The exercise list kept across the suspension starts null.
     */
    @JvmField
    var exercises: List<*>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var resultFlags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result value, as the use case reads it back on resumption
        this.result = result.value
        // Sign bit marks that the suspended call is being resumed
        resultFlags = resultFlags or Int.MIN_VALUE
        // Re-enter the suspend function with this continuation
        return (this.useCase::shuffleExercises as (Continuation<Any?>) -> Any?)(this)
    }
}
