package com.zenveria.seven.ui.compose.extensions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * composed gives each modified element its own transition. Scale swings between 0.8 and 1, taking
 * 1200ms each way, so a full pulse lasts 2400ms.
 */
fun Modifier.scaleAnim(): Modifier = composed {
    val infiniteTransition = rememberInfiniteTransition()
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200),
            repeatMode = RepeatMode.Reverse
        )
    )
    this.graphicsLayer(
        scaleX = pulseScale,
        scaleY = pulseScale
    )
}

fun Modifier.transition(): Modifier = composed {
    val infiniteTransition = rememberInfiniteTransition()
    val state = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The offset is the square of a value running 1 to 2, so it moves non-linearly between 1dp and
    // 4dp on both axes. Reading state.value inside the lambda defers the read to layout rather
    // than composition.
    this.offset {
        IntOffset(
            x = (state.value * state.value).dp.roundToPx(),
            y = (state.value * state.value).dp.roundToPx()
        )
    }
}

/**
 * Alpha goes from opaque to transparent and back, 2000ms each way, so a full cycle is 4000ms.
 */
fun Modifier.alphaAnim(): Modifier = composed {
    val infiniteTransition = rememberInfiniteTransition()
    val alpha = infiniteTransition.animateFloat(
        initialValue = 1F,
        targetValue = 0F,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        )
    )
    this.graphicsLayer(alpha = alpha.value)
}

fun Modifier.fadeIn(): Modifier = composed {
    val sizePercent = remember {
        Animatable(0f)
    }

    // Keyed on the remembered Animatable, so the fade runs once each time the modifier enters
    // composition, from alpha 0 to 1 over 500ms.
    LaunchedEffect(sizePercent) {
        sizePercent.animateTo(1f, tween(500))
    }

    this.graphicsLayer(alpha = sizePercent.value)
}

fun Modifier.fadeOut(): Modifier = composed {
    val sizePercent = remember {
        Animatable(1f)
    }

    LaunchedEffect(sizePercent) {
        sizePercent.animateTo(0f, tween(500))
    }

    this.graphicsLayer(alpha = sizePercent.value)
}

fun MutableTransitionState<Boolean>.states(listener: MutableTransitionListener) {
    when {
        this.isIdle && this.currentState -> {
            // If we are idle (isIdle is true) and currentState is true,
            // the content is fully visible.
            listener.visible()
        }
        !this.isIdle && this.currentState -> {
            // If we're in the state (isIdle is false and currentState is true),
            // this is when we're about to move in the to-state (disappear).
            listener.disappearing()
        }
        this.isIdle && !this.currentState -> {
            // If we are in the end state (isIdle is true and currentState is false)
            // this is when we have arrived at the invisible state.
            listener.invisible()
        }
        else -> {
            // If we're in the state (isIdle is false and currentState is false),
            // this is when we're about to move into the visible state.
            listener.appearing()
        }
    }
}
