/*
 * Lays out a full-width bottom bar row whose children are centred vertically and spaced by the
 * given horizontal arrangement.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class BottomAppBarLayoutContent(
    val insets: WindowInsets,
    val height: Dp,
    val contentPadding: PaddingValues,
    val horizontalArrangement: Arrangement.Horizontal,
    val content: @Composable (RowScope.() -> Unit),
) {
    @Composable
    operator fun invoke() {
        // Modifier order decides the sizes: inset padding comes before height, so the bar is the
        // inset plus height. Content padding comes after, so it eats into that height. With height
        // 80dp and 16dp vertical padding, children get 48dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(insets)
                .height(height)
                .padding(contentPadding),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
