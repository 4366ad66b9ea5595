/*
 * Adapts a LegacyTextFieldState to single-argument callbacks, so one class can act as the layout,
 * value-change, IME-action and touch-mode listener for the same field. The byte code picks the
 * branch, and the argument is cast to the type that branch expects. Every branch except code 3
 * returns Unit.
 */
package unnamed

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Callbacks bound to a [LegacyTextFieldState], chosen by [type].
 */
class TextFieldCallback(
    @JvmField val state: LegacyTextFieldState,
    @JvmField val type: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (type.toInt()) {
            0 -> {
                val coordinates = p as LayoutCoordinates
                // The coordinates are stored only when a layout result exists; otherwise they are
                // dropped.
                state.layoutResult?.decorationBoxCoordinates = coordinates
                return Unit
            }
            1 -> {
                val it = p as TextFieldValue
                // A text change hides the handles. A pending justAutofilled flag is consumed once
                // instead of turning the autofill highlight off.
                if (it.text != state.j?.text) {
                    state.handleState = HandleState.None
                    if (state.justAutofilled) {
                        state.justAutofilled = false
                    } else {
                        state.autofillHighlightOn = false
                    }
                }
                // Preview highlights are cleared on every value update, whether or not the text
                // changed.
                state.selectionPreviewHighlightRange = TextRange.Zero
                state.deletionPreviewHighlightRange = TextRange.Zero
                state.u.invoke(it)
                state.b.invalidate()
                return Unit
            }
            2 -> {
                val p0 = p as ImeAction
                // Codes 2 and 3 run the same action; 2 discards its result and 3 returns it.
                state.r.runAction(p0)
                return Unit
            }
            3 -> {
                val p0 = p as ImeAction
                return state.r.runAction(p0)
            }
            else -> {
                // Any code other than 0 to 3 treats the argument as the touch mode flag.
                val touchMode = p as Boolean
                state.inTouchMode = touchMode
                return Unit
            }
        }
    }
}
