/*
 * Resumes a suspended call to the exercise-list use case: each invokeSuspend stores the incoming
 * result, sets the label's top bit and calls the use case's invoke again with null, false and this
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.usecases.GetExerciseListItemModelsUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ExerciseListModelsContinuation(
    val useCase: GetExerciseListItemModelsUseCase,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var refresh: Boolean = false
    var models: List<*>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as being resumed.
        label = label or Int.MIN_VALUE
        // The OR keeps the low label bits, so a label of 1 becomes -2147483647 when handed back
        // here.
        return useCase.invoke(null, false, this)
    }
}
