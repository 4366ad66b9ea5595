/*
 * Dims the given alpha to 0.75 and back to 1.0, 500 ms each way, only when the animation key
 * differs from the screen index.
 */
package com.zenveria.seven.ui.screens.arena

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun ArenaFragmentPulseAnimation(animationKey: Int, screenIndex: Int, alpha: Animatable<Float, AnimationVector1D>) {
    if (animationKey != screenIndex) {
        alpha.animateTo(0.75f, animationSpec = tween(durationMillis = 500))
        alpha.animateTo(1.0f, animationSpec = tween(durationMillis = 500))
    }
}
