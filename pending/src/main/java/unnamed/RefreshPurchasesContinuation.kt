/*
 * Holds the suspension state of RefreshPurchasesUseCase.invoke. On resume it stores the raw
 * result, marks the resumption with the sign bit and calls invoke again with two null arguments
 * and itself as the continuation. Seven object slots and one Long keep values across suspensions.
 */
package unnamed

import com.zenveria.seven.domain.usecase.purchase.RefreshPurchasesUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RefreshPurchasesContinuation(
    val useCase: RefreshPurchasesUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var stateBits: Int = 0

  var result: Any? = null

  var local1: Any? = null

  var local2: Any? = null

  var local3: Any? = null

  var local4: Any? = null

  var local5: Any? = null

  var local6: Any? = null

  var local7: Any? = null

  var savedLong: Long = 0.toLong()

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    // The sign bit marks the call as a resumption.
    this.stateBits =
            this.stateBits or Int.MIN_VALUE
    return useCase.invoke(null, null, this)
  }
}
