/*
 * Keeps the state of a suspended getContextMenuItemsAvailability call so that it can be resumed.
 * The selection state is held in a field across the suspension. Resuming stores the incoming
 * result, flags the label and calls the function again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.text.getContextMenuItemsAvailability
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of a suspended [getContextMenuItemsAvailability] call.
 */
public class ContextMenuItemsContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  lateinit var selectionState: TextFieldSelectionState

  var result: Result<Any?> = Result.success(null)

  var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`;
    // Sets the top bit and keeps the step number in the low bits, so label 2 becomes
    // Integer.MIN_VALUE + 2.
    this.label = this.label or Integer.MIN_VALUE;
    // Re-enters the suspended call with this continuation; its arguments are restored from it.
    return (TextFieldSelectionState::getContextMenuItemsAvailability
        as (TextFieldSelectionState?, Continuation<Any?>) -> Any?)(null, this)
  }
}
