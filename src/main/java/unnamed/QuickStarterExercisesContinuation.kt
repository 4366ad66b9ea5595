/*
 * Frame for SetupQuickStarterExercisesUseCase.invoke. Besides value, result and state, it stores
 * the resume outcome in value2 and uses state2 as the label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zenveria.seven.legacy.usecases.SetupQuickStarterExercisesUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of SetupQuickStarterExercisesUseCase.invoke; keeps its spilled locals and the label.
internal class QuickStarterExercisesContinuation(
    val useCase: SetupQuickStarterExercisesUseCase,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var value: Any? = null
    var result: Any? = null
    var state: Int = 0
    var value2: Result<Any?> = Result.success(null)
    var state2: Int = 0

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        value2 = p0
        // The sign bit is set on state2, not state, before the use case is invoked again with this
        // frame.
        state2 = state2 or Int.MIN_VALUE
        return (useCase::invoke as (Any?) -> Any?).invoke(this)
    }
}
