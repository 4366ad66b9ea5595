/*
 * Holds the resume state for ShuffleExercisesUseCase.shuffle. invokeSuspend saves the resumed
 * result, marks stateBits and calls shuffle again with this same object, whose exercises field can
 * carry a list across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.usecases.ShuffleExercisesUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [ShuffleExercisesUseCase.shuffle]. */
class ShuffleExercisesContinuation(
    val useCase: ShuffleExercisesUseCase,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var exercises: List<*>? = null
    var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Int.MIN_VALUE sets only the top bit and keeps the low bits, so 1 becomes
        // -2147483647.
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return useCase.shuffle(this)
    }
}
