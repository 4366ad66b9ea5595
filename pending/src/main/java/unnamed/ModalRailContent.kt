/*
 * Composable that draws the lambda currently held by contentState inside a Box that carries a
 * semantics modifier.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

@Composable
fun ModalRailContent(contentState: State<@Composable () -> Unit>) {
    // remember keeps one semantics block, so the same instance goes to the modifier on every
    // recomposition.
    val properties = remember { IndexedLambda(22) as SemanticsPropertyReceiver.() -> Unit }
    Box(modifier = Modifier.semantics(properties = properties)) {
        // Reading value here picks up a new lambda when the State changes.
        contentState.value()
    }
}
