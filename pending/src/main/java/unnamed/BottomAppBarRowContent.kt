/*
 * Lays out bottom app bar content inside a RowScope as a weighted row of items, followed by an
 * optional box aligned to its top start.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AppBarKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BottomAppBarRowContent(
    private val boxContent: (@Composable () -> Unit)?,
    private val rowContent: @Composable RowScope.() -> Unit,
) {
    @Composable
    fun RowScope.Content() {
        // weight(1f) gives the row all the width left once the box is measured, so the box keeps
        // its own size at the end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = rowContent,
        )
        // With no box content only the row is emitted, and it fills the whole width.
        if (boxContent != null) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 0.dp, top = AppBarKt.d, end = AppBarKt.c, bottom = 0.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                boxContent()
            }
        }
    }
}
