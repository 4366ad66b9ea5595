package unnamed

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Wraps the content of SharedTransitionLayout in a Box whose modifier is the outer modifier
// followed by the given one.
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionLayoutContent(
    outerModifier: Modifier,
    content: @Composable SharedTransitionScope.() -> Unit,
    scope: SharedTransitionScope,
    modifier: Modifier
) {
    // The order is fixed: outerModifier is applied first, then modifier. content runs with scope
    // as its receiver.
    Box(modifier = outerModifier.then(modifier)) { scope.content() }
}
