/*
 * Modifier node that keeps its last focus state and launches a coroutine in the node's scope each
 * time that state changes to one with focus.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.launch

class FocusLaunchNode : Modifier.Node(), FocusEventModifierNode {
    var focusState: FocusState? = null
    val lazyState = lazy(
        LazyThreadSafetyMode.NONE,
        TaggedFunction0(this, 10)
    )

    override fun onFocusEvent(focusState: FocusState) {
        // Equal repeated events are skipped, so no second coroutine starts.
        if (this.focusState != focusState) {
            this.focusState = focusState
            if (focusState.hasFocus) {
                coroutineScope.launch(block = SuspendTaskLambda(this, null, 10))
            }
        }
    }
}
