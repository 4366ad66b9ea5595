/*
 * Wraps one text-field semantics node and, when invoked, runs the single action picked by `kind`:
 * autofill, selection mode, copy, cut, paste, the IME action, or focus with keyboard. Both
 * autofill kinds return Unit and every other kind returns true.
 */
package unnamed

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.requestFocusAndShowKeyboardIfNeeded
import androidx.compose.ui.node.requestAutofill

class TextFieldActionCallback(
    val node: CoreTextFieldSemanticsModifierNode,
    val kind: Byte,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind.toInt()) {
            0 -> {
                node.requestAutofill()
                Unit
            }

            1 -> {
                node.D.enterSelectionMode()
                true
            }

            2 -> {
                node.D.copy()
                true
            }

            3 -> {
                node.D.cut()
                true
            }

            4 -> {
                node.requestAutofill()
                Unit
            }

            5 -> {
                node.D.paste()
                true
            }

            6 -> {
                // Passes the node's configured IME action to the node's callback for performed IME
                // actions.
                node.y.onImeActionPerformed.invoke(node.E.imeAction)
                true
            }

            else -> {
                // Any `kind` outside 0 to 6 ends up here, so an unknown value requests focus and
                // the keyboard.
                requestFocusAndShowKeyboardIfNeeded(node.y, node.F, !node.z)
                true
            }
        }
    }
}
