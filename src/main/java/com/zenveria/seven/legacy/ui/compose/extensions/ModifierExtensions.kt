package com.zenveria.seven.legacy.ui.compose.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.createRippleModifierNode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.compose.extensions.InfiniteListHandler as ListEndHandler

/**
 * Clickable without any press feedback (no ripple).
 */
fun Modifier.clickableNoIndication(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

/**
 * Clickable for items made of text: no ripple is drawn over the item, so its text stays opaque
 * while pressed.
 */
fun Modifier.clickableWithOpaqueText(onClick: () -> Unit): Modifier = clickableNoIndication(onClick)

/**
 * Scales a size by the user's font scale, for boxes that must grow with the text inside them.
 */
@Composable
fun scaleByFontSize(size: Dp): Dp = size * LocalDensity.current.fontScale

/**
 * True once the top app bar is more than half collapsed.
 */
@OptIn(ExperimentalMaterial3Api::class)
val TopAppBarScrollBehavior.isCollapsed: Boolean
    get() = state.collapsedFraction > 0.5f

/**
 * These paddings (e.g. a Scaffold's inner padding) with extra space added at the top and bottom.
 */
@Composable
fun PaddingValues.calculateContentPadding(top: Dp = 0.dp, bottom: Dp = 0.dp): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current
    return PaddingValues(
        start = calculateStartPadding(layoutDirection),
        top = calculateTopPadding() + top,
        end = calculateEndPadding(layoutDirection),
        bottom = calculateBottomPadding() + bottom,
    )
}

/**
 * The ripple in the theme's primary blue.
 */
@Composable
fun blueRipple(): Indication = ripple(color = MaterialTheme.colorScheme.primary)

/**
 * A ripple with its own color and alpha values, independent of the theme.
 */
fun customRipple(bounded: Boolean, radius: Dp, color: Color, rippleAlpha: RippleAlpha): Indication =
    CustomRipple(bounded, radius, color, rippleAlpha)

private data class CustomRipple(
    val bounded: Boolean,
    val radius: Dp,
    val color: Color,
    val rippleAlpha: RippleAlpha,
) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        createRippleModifierNode(interactionSource, bounded, radius, { color }, { rippleAlpha })
}

/**
 * Calls onLoadMore when the list is scrolled to within buffer items of its end.
 */
@Composable
fun InfiniteListHandler(listState: LazyListState, buffer: Int = 2, onLoadMore: () -> Unit) {
    ListEndHandler(listState, buffer, onLoadMore)
}
