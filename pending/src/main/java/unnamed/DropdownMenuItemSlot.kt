/*
 * Wraps composable slot content so that it always reserves at least a fixed width.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.tokens.ListTokens
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class DropdownMenuItemSlot(private val content: @Composable () -> Unit) {
    /**
     * The minimum width is ListTokens.ListItemTrailingIconSize, and the content sits top-start and
     * can grow wider than that.
     */
    @Composable
    operator fun invoke() = Box(Modifier.defaultMinSize(minWidth = ListTokens.ListItemTrailingIconSize), Alignment.TopStart) { content() }
}
