/*
 * Carries the suspension state of EngineInterceptor's execute across a resume: invokeSuspend
 * records the delivered result, sets the resumption flag and calls execute again with this object
 * as its continuation.
 */
package unnamed

import coil3.intercept.EngineInterceptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ExecuteContinuation(
    val interceptor: EngineInterceptor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  /**
   * Packed label bits; the sign bit is reserved for the resumption flag, and the or keeps every
   * other bit as it was.
   */
  var stateBits: Int = 0

  var result: Any? = null

  /**
   * local1 to local8 keep values across suspension points; nothing in this class reads them.
   */
  var local1: Any? = null

  var local2: Any? = null

  var local3: Any? = null

  var local4: Any? = null

  var local5: Any? = null

  var local6: Any? = null

  var local7: Any? = null

  var local8: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit marks the call as a resumption.
    this.stateBits =
            this.stateBits or Int.MIN_VALUE
    return EngineInterceptor.`_access$execute`(interceptor, null, null, null, null, this)
  }
}
