/*
 * Holds the locals of a suspended processTapGesture call between suspensions, from the pointer
 * input and gesture state to the press, tap and long-press callbacks. Apart from tapTimeout, they
 * are kept as untyped fields. Resuming stores the result, flags the label and calls
 * processTapGesture again with seven nulls and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.gestures.processTapGesture
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of a suspended [processTapGesture] call.
 */
public class TapGestureContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var pointerInput: Any? = null

  var gestureState: Any? = null

  var lastEvent: Any? = null

  var tapTimeout: Function1<*, *>? = null

  var pressOffset: Any? = null

  var onLongPress: Any? = null

  var onTap: Any? = null

  var pointerScope: Any? = null

  var onPress: Any? = null

  var result: Result<Any?> = Result.success(null)

  var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`;
    // The low bits keep the step and the top bit is the flag, so label 3 becomes Integer.MIN_VALUE
    // + 3.
    this.label = this.label or Integer.MIN_VALUE;
    // Re-enters the suspended call with this continuation; its arguments are restored from it.
    return (::processTapGesture as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?)(
        null, null, null, null, null, null, null, this)
  }
}
