/*
 * Keeps the state of a suspended handleInteraction call on its owner. The style state, the
 * interaction iterator and the current interaction are kept in fields between suspensions, so the
 * loop can continue where it stopped. Resuming stores the result, flags the label and calls
 * handleInteraction again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.style.MutableStyleState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of a suspended [StyleInteractionHost.handleInteraction] call.
 */
public class StyleInteractionContinuation(val owner: StyleInteractionHost, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  lateinit var styleState: MutableStyleState

  lateinit var iterator: Iterator<Interaction>

  lateinit var interaction: Interaction

  var result: Result<Any?> = Result.success(null)

  var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`;
    // The top bit is the resume flag and the low bits still hold the step, so label 1 becomes
    // Integer.MIN_VALUE + 1.
    this.label = this.label or Integer.MIN_VALUE;
    // Re-enters the suspended call with this continuation; its arguments are restored from it.
    return (owner::handleInteraction as (Any?, Continuation<Any?>) -> Any?)(null, this)
  }
}
