/*
 * Continuation state for settleAppBarBottom: the label, offset reference, animation spec and
 * anchor kept across suspension, plus the result last delivered on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material3.settleAppBarBottom
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class AppBarSettleContinuation(completion: Continuation<Any?>?): ContinuationImpl(completion) {

  var label: Int = 0

  var offsetRef: Ref.FloatRef? = null

  var animationSpec: AnimationSpec<Float>? = null

  var anchor: Any? = null

  var result: Result<Any?> = Result.success(null)

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit marks that the suspended call is being resumed
    this.label = this.label or Integer.MIN_VALUE
    // The re-entered call reads its saved state from this continuation rather than from the null
    // and zero arguments.
    return settleAppBarBottom(null, 0.0f, null, null, this)
  }
}
