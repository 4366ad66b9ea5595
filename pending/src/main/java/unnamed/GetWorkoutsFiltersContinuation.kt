/*
 * Resumes GetWorkoutsByFiltersUseCase.evaluateExerciseLevelFilters. invokeSuspend stores the
 * Result in currentFilter, flags the resumption and calls that method again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.core.data.usecase.GetWorkoutsByFiltersUseCase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetWorkoutsFiltersContinuation(
    val useCase: GetWorkoutsByFiltersUseCase,
    completion: Continuation<*>
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var filters: Any? = null
    var exercises: Any? = null
    var evaluatedLevels: ArrayList<Any?>? = null
    var threshold = 0f
    var currentFilter: Any? = null
    var continuationState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        currentFilter = result
        // mark the call as a resumption
        continuationState = continuationState or Int.MIN_VALUE
        // The other arguments are the constants null, null and 0.0f on every resumption, so
        // nothing from the first call reaches the method through them.
        return useCase.evaluateExerciseLevelFilters(null, null, 0.0f, this)
    }
}
