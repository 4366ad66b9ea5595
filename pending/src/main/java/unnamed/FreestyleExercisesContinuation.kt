/*
 * Carries a suspended GetFreestyleExercisesUseCase call between resumptions: result holds the
 * value delivered on resume and label holds the reached step, and invokeSuspend hands both back by
 * calling the use case with this same object.
 */
package unnamed

import com.zenveria.seven.legacy.usecases.GetFreestyleExercisesUseCase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FreestyleExercisesContinuation(
  val useCase: GetFreestyleExercisesUseCase,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val temp_result: Any = result
    this.result = temp_result
    // Marks the continuation as resumed before re-entering the use case
    label = label or Integer.MIN_VALUE
    return useCase.invoke(this)
  }
}
