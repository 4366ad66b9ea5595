package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.tokens.ListTokens
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Box that gives a dropdown menu item's icon slot at least the list leading icon width
@Composable
fun DropdownMenuItemContentLayout(
    content: @Composable () -> Unit
) {
    // defaultMinSize only sets a floor on width, so wider content keeps its width and height is
    // left unconstrained.
    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = ListTokens.ListItemLeadingIconSize),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
