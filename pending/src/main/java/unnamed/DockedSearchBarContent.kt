/*
 * Lays out a docked search bar's expanded area as a column with a divider on top and the caller's
 * content under it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.dockedExpandedTableMinHeight
import androidx.compose.material3.windowContainerHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun DockedSearchBarContent(
    colors: SearchBarColors,
    content: @Composable (ColumnScope.() -> Unit)
) {
    val windowHeight = windowContainerHeight
    val heightFraction = 0.66666667f // 2.toFloat()/3.toFloat() but rounded
    val height = windowHeight * heightFraction

    Column(
        modifier = Modifier
            .heightIn(
                min = dockedExpandedTableMinHeight.coerceAtMost(height),
                max = height
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            color = colors.dividerColor
        )
        content()
    }
}
