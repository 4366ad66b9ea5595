/*
 * Builds the header block of a date entry: a full-width row with optional start and end slots,
 * followed by a divider in the colours' divider colour. The row's arrangement depends on which
 * slots are present, and startContent is composed with textStyle as its current text style.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun DateEntryRowContent(startContent: (@Composable (RowScope.() -> Unit))?, endContent: (@Composable (() -> Unit))?, topContent: (@Composable (() -> Unit))?, colors: DatePickerColors, textStyle: TextStyle) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // With both slots, SpaceBetween pushes them to opposite edges. With only start, they pack
        // to Start. With only end or neither, End puts a lone end slot on the trailing side.
        val horizontalArrangement = if (startContent != null && endContent != null) Arrangement.SpaceBetween else if (startContent != null) Arrangement.Start else Arrangement.End
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement, verticalAlignment = Alignment.CenterVertically) {
            if (startContent != null) {
                ProvideTextStyle(value = textStyle) {
                    startContent()
                }
            }
            endContent?.invoke()
        }
        // topContent is not composed in this function; it only counts toward showing the divider,
        // which is skipped only when all three slots are null.
        if (topContent != null || startContent != null || endContent != null) {
            HorizontalDivider(color = colors.dividerColor)
        }
    }
}
