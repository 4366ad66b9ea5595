/*
 * Suspend lambda that waits for a fixed delay chosen by kind and then completes with Unit. On its
 * first run it starts the delay. When resumed after the delay, it rethrows any failure and returns
 * Unit.
 */
package unnamed

import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt

internal class IoSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    val kind: Byte
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
  /**
   * Stays false until the delay has been started, so a run that finds it true is the resumption
   * after the delay.
   */
  var started: Boolean = false

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return IoSuspendLambda(2, completion as Continuation<Any?>, kind) as Continuation<Unit>
  }

  /**
   * Each call gets a fresh copy from create, so separate runs never share the started flag.
   */
  override fun invoke(value: Any?, completion: Any?): Any? {
    val scope = value as CoroutineScope
    val continuation = completion as Continuation<*>
    return (create(scope, continuation) as IoSuspendLambda).invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    // kind maps to the wait in milliseconds: 0 or 1 give 250, 2 or 3 give 150, 4 gives 600, 5
    // gives 650, and any other value gives 135.
    val delayMillis =
            when (kind.toInt()) {
              0, 1 -> 250L
              2, 3 -> 150L
              4 -> 600L
              5 -> 650L
              else -> 135L
            }
    val coroutineSuspended = CoroutineIntrinsics.getCOROUTINE_SUSPENDED()
    val started = this.started
    if (started) {
      if (!started) {
        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
      ResultKt.throwOnFailure(result)
    } else {
      ResultKt.throwOnFailure(result)
      this.started = true
      // When delay suspends, the marker is returned so the caller waits; delay later resumes this
      // lambda, which then finds started set to true.
      if (DelayKt.delay(delayMillis, this) == coroutineSuspended) {
        return coroutineSuspended
      }
    }
    return Unit
  }
}
