/*
 * Wraps modal sheet content in a Box whose modifier makes the whole sheet clickable to dismiss it
 * and merges descendant semantics with actions built from the given labels. Both callbacks are
 * remembered and keyed on every value they capture, so each is rebuilt only when one of those
 * values changes and otherwise stays the same object across recompositions.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.CoroutineScope

class ModalSheetContentLambda(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val skipPartiallyExpanded: Boolean,
    private val dismissLabel: String,
    private val expandLabel: String,
    private val collapseLabel: String,
    private val content: @Composable (() -> Unit),
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.clickable(
            onClick = remember(sheetState, onDismiss, scope) {
                SheetDismissClickLambda(sheetState, onDismiss, scope)
            }
        ).semantics(
            mergeDescendants = true,
            properties = remember(
                skipPartiallyExpanded,
                sheetState,
                dismissLabel,
                onDismiss,
                expandLabel,
                scope,
                collapseLabel,
            ) {
                SheetSemanticsLambda(
                    skipPartiallyExpanded,
                    sheetState,
                    dismissLabel,
                    expandLabel,
                    collapseLabel,
                    onDismiss,
                    scope,
                )
            }
        )
        val modifierHost = modifier
        Box(
            modifier = modifierHost,
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            content()
        }
    }
}
