/*
 * Resumes a suspended call to ShuffleExercisesUseCase.invoke: it stores the value it was resumed
 * with, sets the sign bit of label, and invokes the use case again with a null first argument and
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.usecases.ShuffleExercisesUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ShuffleExercisesContinuation2(
    private val useCase: ShuffleExercisesUseCase,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resumption of the suspended call.
        label = label or Int.MIN_VALUE
        return (useCase::invoke as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
