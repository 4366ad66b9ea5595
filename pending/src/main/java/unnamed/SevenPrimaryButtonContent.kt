/*
 * Composable body for a button placed inside a BoxWithConstraints. It animates the button's
 * minimum width between the full available width and 1.dp, centres the button, and hands the label
 * row to SevenPrimaryButtonContent2. All inputs are fixed at construction, and invoke must run
 * during composition with the box scope.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SevenPrimaryButtonContent(
    val fillWidth: Boolean,
    val loading: Boolean,
    val cornerRadius: Dp,
    val minHeight: Dp,
    val onClick: () -> Unit,
    val contentPadding: PaddingValues,
    val showIcon: Boolean,
    val iconTinted: Boolean,
    val icon: ImageVector,
    val painter: Painter,
    val labelResId: Int,
    val textStyle: TextStyle,
    val uppercase: Boolean
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The button takes full width only when fillWidth is set and it is not loading. With a
        // maxWidth of 320.dp it targets 320.dp, and while loading the target drops to 1.dp, which
        // leaves the button at its content width.
        val targetWidth = if (fillWidth && !loading) scope.maxWidth else 1.dp
        // Changes between the two targets animate over 500 ms instead of jumping.
        val animatedWidth by animateDpAsState(
            targetValue = targetWidth,
            animationSpec = tween(durationMillis = 500) // Animation duration
        )
        val shape = RoundedCornerShape(cornerRadius)
        val modifier =
            with(scope) {
                // This runs inside with(scope) because align is only available on the box scope.
                Modifier
                    .sizeIn(minWidth = animatedWidth, minHeight = minHeight)
                    .align(Alignment.Center)
            }
        val colors =
            ButtonDefaults.buttonColors(
                disabledContainerColor = Color(0xFFF4F9FD),
                disabledContentColor = Color(0x993C3C43)
            )
        // The wrapper is remembered per onClick, so it is rebuilt only when a different callback
        // is passed.
        val function = remember(onClick) { ClickCallbackLambda(onClick, 17.toByte()) }
        // enabled follows fillWidth alone, so a loading button shrinks but stays clickable. When
        // fillWidth is false, the button is disabled and draws with the disabled colours set just
        // above.
        Button(
            onClick = function,
            modifier = modifier,
            enabled = fillWidth,
            shape = shape,
            colors = colors,
            contentPadding = contentPadding,
            content = {
                SevenPrimaryButtonContent2(
                    showIcon = showIcon,
                    iconTinted = iconTinted,
                    icon = icon,
                    painter = painter,
                    labelResId = labelResId,
                    textStyle = textStyle,
                    uppercase = uppercase
                )(this)
            }
        )
    }
}
