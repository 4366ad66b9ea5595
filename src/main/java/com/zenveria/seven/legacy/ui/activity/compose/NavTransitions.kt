/*
 * Supplies the horizontal slide transitions between navigation scenes: one for pushing a screen,
 * one for popping it, and one for predictive back that reuses the pop.
 */
package com.zenveria.seven.legacy.ui.activity.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene

/**
 * Screen changes inside ComposeNavigationActivity slide like the activity's own 300 ms
 * enter_from_right / exit_to_left animations: forward from the right, back to the right.
 */
private const val TRANSITION_DURATION_MILLIS = 300

/**
 * Each slide is offset by the full width. On a 1080 px wide screen the new scene starts at x 1080
 * and the old one ends at x -1080, both over the same tween.
 */
internal val defaultEnterTransition: AnimatedContentTransitionScope<Scene<NavKey>>.() -> ContentTransform = {
    slideInHorizontally(tween(TRANSITION_DURATION_MILLIS)) { it } togetherWith
        slideOutHorizontally(tween(TRANSITION_DURATION_MILLIS)) { -it }
}

internal val defaultPopTransition: AnimatedContentTransitionScope<Scene<NavKey>>.() -> ContentTransform = {
    slideInHorizontally(tween(TRANSITION_DURATION_MILLIS)) { -it } togetherWith
        slideOutHorizontally(tween(TRANSITION_DURATION_MILLIS)) { it }
}

/**
 * The Int argument is ignored, so a predictive back gesture animates like a plain pop.
 */
internal val defaultPredictivePopTransition: AnimatedContentTransitionScope<Scene<NavKey>>.(Int) -> ContentTransform = {
    defaultPopTransition()
}
