/*
 * Emits three children, each tagged with a layoutId ("title", "actions", "timePickerContent") so
 * an enclosing custom layout can find them by id. This function neither measures nor places them.
 * Title and actions sit in top-start boxes, and the picker content gets a top-start column so its
 * lambda runs with ColumnScope.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

@Composable
internal fun TimePickerCustomLayout(
    title: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    timePickerContent: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = Modifier.layoutId("title"),
        contentAlignment = Alignment.TopStart,
    ) {
        title()
    }
    Box(
        modifier = Modifier.layoutId("actions"),
        contentAlignment = Alignment.TopStart,
    ) {
        actions()
    }
    Column(
        modifier = Modifier.layoutId("timePickerContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        timePickerContent()
    }
}
