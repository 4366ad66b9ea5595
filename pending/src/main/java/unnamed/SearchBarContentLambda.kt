/*
 * Draws a search bar's content area as a column whose graphics layer is driven by an Animatable. A
 * divider in the search bar's divider colour sits above the caller-supplied content. The
 * Animatable, the colours and the content are fixed at construction and read again on each
 * composition.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SearchBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

class SearchBarContentLambda(
    private val animatable: Animatable<*, *>,
    private val colors: SearchBarColors,
    private val content: @Composable ColumnScope.() -> Unit,
) {
    // Search bar content column: a divider followed by the caller's content
    @Composable
    operator fun invoke() {
        val animatable = this@SearchBarContentLambda.animatable
        val colors = this@SearchBarContentLambda.colors
        val content = this@SearchBarContentLambda.content
        Column(
            modifier = Modifier.graphicsLayer(remember(animatable) {
                AnimatableGraphicsBlock(animatable, 1)
            }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(color = colors.dividerColor)
            // content runs in the Column's scope, so it is placed below the divider and can use
            // ColumnScope modifiers such as weight.
            content()
        }
    }
}
