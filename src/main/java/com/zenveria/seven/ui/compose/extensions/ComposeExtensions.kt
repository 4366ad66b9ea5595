/*
 * Gathers Compose helpers: a list-scroll watcher that fires a load callback near the list's end,
 * an effect that collects a flow of one-off events, and modifiers for conditional chaining, fixed
 * padding, a bottom fade, scrolling, width as a share of the screen, and clicks without a ripple.
 * The two effects run inside LaunchedEffect, so their coroutines stop when they leave composition.
 */
package com.zenveria.seven.ui.compose.extensions

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.theme.SevenSpacing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun InfiniteListHandler(
    listState: LazyListState,
    buffer: Int = 2,
    onLoadMore: () -> Unit
) {
    // Any new listState, buffer or onLoadMore, including a fresh lambda instance, cancels and
    // restarts the collection.
    LaunchedEffect(listState, buffer, onLoadMore) {
        // snapshotFlow re-emits whenever layout info changes; with 20 items and buffer 2 the flag
        // turns true once index 19 is visible (19 > 18), and distinctUntilChanged makes onLoadMore
        // fire once per false-to-true switch, not on every scroll frame.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            // An empty list has no visible items, so the index falls back to 0.
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val totalItems = layoutInfo.totalItemsCount
            Pair(lastVisibleItemIndex, totalItems)
        }
            .map { (lastVisibleItemIndex, totalItems) -> lastVisibleItemIndex > totalItems - buffer }
            .distinctUntilChanged()
            .collect { shouldLoadMore ->
                if (shouldLoadMore) onLoadMore()
            }
    }
}

/**
 * Collects a view model's one-off effects while this is in composition and hands each one to
 * onEvent. A new effects flow or key restarts the collection; a new onEvent does not.
 */
@Composable
fun <T> ViewModelEffectEffect(effects: Flow<T>, key: Any? = null, onEvent: suspend (T) -> Unit) {
    // The running collector reads the latest onEvent through this state, so swapping the callback
    // does not restart it.
    val currentOnEvent by rememberUpdatedState(onEvent)
    LaunchedEffect(effects, key) {
        effects.collect { currentOnEvent(it) }
    }
}

/**
 * When value is false the block is never run and the receiver is returned unchanged.
 */
fun Modifier.applyIf(value: Boolean, modifierBlock: Modifier.() -> Modifier): Modifier {
    return if (value) {
        this.modifierBlock()
    } else {
        this
    }
}

// Extension functions for reusable padding
fun Modifier.defaultHorizontalPadding() = this.padding(horizontal = 20.dp)

@Composable
fun Modifier.scrollGradient(
    fadeHeight: Dp = SevenSpacing.XXLarge,
    color: Color = MaterialTheme.colorScheme.surface
) = this.drawWithCache {
    // This cache block runs again only when the size changes, so the brush is not rebuilt every
    // frame.
    val bottom = size.height
    // fadeHeight is converted to pixels before it is subtracted from the height
    val top = bottom - fadeHeight.toPx()
    // The fade band spans the last fadeHeight pixels: a height of 400px and a fade of 60px give a
    // band from y=340 to y=400.
    val bottomRect = Rect(Offset(0f, top), Offset(size.width, bottom))
    val gradient = Brush.linearGradient(
        listOf(Color.Transparent, color),
        start = Offset(0f, bottomRect.top),
        end = Offset(0f, bottomRect.bottom)
    )
    onDrawWithContent {
        // Content is drawn first so the gradient is painted over it.
        drawContent()
        drawRect(
            gradient,
            topLeft = bottomRect.topLeft,
            size = bottomRect.size,
            blendMode = BlendMode.SrcOver
        )
    }
}

/**
 * composed gives each use site its own remembered scroll state; the padding comes after the
 * scroll, so it belongs to the scrolled content.
 */
fun Modifier.scrollWithStatusPadding() = composed {
    verticalScroll(rememberScrollState()).statusBarsPadding()
}

@Composable
fun Modifier.widthPercentage(
    configuration: Configuration = LocalConfiguration.current,
    percentage: Int
): Modifier {
    val screenWidth = configuration.screenWidthDp.dp
    val density = LocalDensity.current
    // A screen 360dp wide at 50 percent gives 180dp.
    val width = screenWidth * percentage / 100
    return this.width(width)
}

/**
 * composed lets each use site remember its own interaction source, and the null indication removes
 * the ripple.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = this.composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = onClick,
    )
}
