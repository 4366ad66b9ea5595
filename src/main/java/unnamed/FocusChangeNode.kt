/*
 * Focus modifier node that passes a focus event to onFocusChanged only when its state differs from
 * the last one seen. The first event always passes because focusState starts null, so
 * onFocusChanged must be set before any event arrives.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

class FocusChangeNode : Modifier.Node(), FocusEventModifierNode {

    lateinit var onFocusChanged: (FocusState) -> Unit

    var focusState: FocusState? = null

    override fun onFocusEvent(focusState: FocusState) {
        if (this.focusState != focusState) {
            this.focusState = focusState
            onFocusChanged(focusState)
        }
    }

}
