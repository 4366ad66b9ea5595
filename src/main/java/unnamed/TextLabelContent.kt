/*
 * Shows a string in a layout and text style chosen by variant: centered and filling the available
 * space, in the label style, or plain.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class TextLabelContent(private val text: String, private val variant: Byte) {
    @Composable
    operator fun invoke() = when (variant) {
        // Variant 0 fills all available space, centers the text through both the Box and its own
        // align, and uses bodyLarge with centered lines.
        0.toByte() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = text, modifier = Modifier.wrapContentSize().align(Alignment.Center),
                    style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center
                )
            }
        // Variants 1 and 3, and any unlisted byte, all render the same plain Text in the default
        // style.
        1.toByte() -> Text(text = text)
        2.toByte() -> Text(text = text, style = MaterialTheme.typography.labelLarge)
        3.toByte() -> Text(text = text)
        else -> Text(text = text)
    }
}
