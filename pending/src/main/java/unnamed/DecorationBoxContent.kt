/*
 * Wraps a content slot in a Box aligned to the top start, whose graphics layer is driven by an
 * animated offset State, and renders the slot through Decoration with the given content color and
 * text style.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.internal.Decoration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle

class DecorationBoxContent(
    val offset: State<Float>,
    val contentColor: Color,
    val textStyle: TextStyle,
    val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() =
        Box(
            Modifier.graphicsLayer(remember(offset) { TransitionOffsetLambda(offset, 11) }),
            contentAlignment = Alignment.TopStart
        ) {
            // The content is drawn inside the Box, so it takes on the layer transform and the
            // top-start alignment.
            Decoration(contentColor, textStyle, content)
        }
}
