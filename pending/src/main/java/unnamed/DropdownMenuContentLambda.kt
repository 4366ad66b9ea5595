/*
 * Lays out dropdown menu items in a column that scrolls vertically, with the library's vertical
 * menu padding and a width fixed to the widest item's maximum intrinsic width; the caller's
 * modifier comes first, so its settings wrap all of these.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuVerticalPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class DropdownMenuContentLambda(
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val content: @Composable (ColumnScope.() -> Unit),
) {
    @Composable
    operator fun invoke() {
        val dropdownMenuVerticalPadding = DropdownMenuVerticalPadding
        // Padding comes before verticalScroll, so it stays outside the scrolling area instead of
        // scrolling away with the items.
        val modifier = this.modifier
            .padding(vertical = dropdownMenuVerticalPadding)
            .width(IntrinsicSize.Max)
            .verticalScroll(scrollState)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
