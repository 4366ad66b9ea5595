/*
 * Suspension state for IsWorkoutUnlockedUseCase.invoke: on resume it unwraps the result, which
 * throws if the result holds a failure, sets the resumed flag and calls invoke again with a null
 * argument and this continuation.
 */
package unnamed

import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class WorkoutUnlockedContinuation(
    val useCase: IsWorkoutUnlockedUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var stateBits: Int = 0

  var result: Any? = null

  var savedState: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.getOrThrow()
    // The sign bit marks the call as a resumption.
    this.stateBits =
            this.stateBits or Int.MIN_VALUE
    return useCase.invoke(null, this)
  }
}
