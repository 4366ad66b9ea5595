@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.domain.repository.WorkoutUnlockRepository
import com.zenveria.seven.domain.usecase.UnlockEarnedWorkoutsUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved state of a suspended UnlockEarnedWorkoutsUseCase call; ContinuationImpl is internal to the standard library.
internal class UnlockEarnedWorkoutsContinuation(private val useCase: UnlockEarnedWorkoutsUseCase, it: Continuation<Any?>?) : ContinuationImpl(it) {
    override fun invokeSuspend(p: Result<Any?>): Any? {
        result = p
        // Marks the continuation as resumed so the use case picks up from the saved label
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (useCase::invoke as (Int, Continuation<Any?>) -> Any?)(0, this)
    }

    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    /**
     * step, position and repository carry the use case's state across suspensions.
     */
    var step: Int = 0
    var position: Int = 0
    lateinit var repository: WorkoutUnlockRepository
}
