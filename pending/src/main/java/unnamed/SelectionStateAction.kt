/*
 * Wraps one call into TextFieldSelectionState as a function with no arguments, passing the
 * selection state and both long references each time. Kinds 1 and 2 call b, while kind 0 and every
 * other value call c. All kinds return Unit.
 */
package unnamed

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import kotlin.jvm.internal.Ref

/**
 * Runs one of the selection-state callbacks, chosen by [kind].
 */
public class SelectionStateAction : Function0<Any?> {
  @JvmField public val kind: Byte
  @JvmField public val primaryRef: Ref.LongRef
  @JvmField public val state: TextFieldSelectionState
  @JvmField public val secondaryRef: Ref.LongRef

  public constructor(primaryRef: Ref.LongRef, state: TextFieldSelectionState, secondaryRef: Ref.LongRef, kind: Byte) {
    this.kind = kind
    this.primaryRef = primaryRef
    this.state = state
    this.secondaryRef = secondaryRef
  }

  /**
   * Sets the same fields as the other constructor, with the two references in a different
   * parameter order. Either way, primaryRef and secondaryRef reach b or c in that order.
   */
  public constructor(primaryRef: Ref.LongRef, secondaryRef: Ref.LongRef, state: TextFieldSelectionState, kind: Byte) {
    this.kind = kind
    this.primaryRef = primaryRef
    this.secondaryRef = secondaryRef
    this.state = state
  }

  public override fun invoke(): Any? {
    val kind: Byte = this.kind
    val secondaryRef: Ref.LongRef = this.secondaryRef
    val state: TextFieldSelectionState = this.state
    val primaryRef: Ref.LongRef = this.primaryRef
    when (kind.toInt()) {
      0 -> {
        TextFieldSelectionState.c(state, primaryRef, secondaryRef)
        return Unit
      }
      1 -> {
        TextFieldSelectionState.b(state, primaryRef, secondaryRef)
        return Unit
      }
      2 -> {
        TextFieldSelectionState.b(state, primaryRef, secondaryRef)
        return Unit
      }
      else -> {
        TextFieldSelectionState.c(state, primaryRef, secondaryRef)
        return Unit
      }
    }
  }
}
