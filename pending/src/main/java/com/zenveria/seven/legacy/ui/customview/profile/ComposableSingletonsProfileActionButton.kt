/*
 * Holds six top-level composable lambdas for the profile action button, built once by
 * composableLambdaInstance from a key, the flag false and a ComposePreviewLambda with variants 4
 * to 9, so every read of a property returns the same instance.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposePreviewLambda

// Composable lambdas created once, each under its fixed composition key
val profileActionButtonLambda1: ComposableLambda =
    composableLambdaInstance(2006208397, false, ComposePreviewLambda(variant = 4))

/**
 * Each key here differs from the other five, and must stay stable so Compose can match the lambda
 * across recompositions.
 */
val profileActionButtonLambda2: ComposableLambda =
    composableLambdaInstance(796431384, false, ComposePreviewLambda(variant = 5))

val profileActionButtonLambda3: ComposableLambda =
    composableLambdaInstance(1607748033, false, ComposePreviewLambda(variant = 6))

val profileActionButtonLambda4: ComposableLambda =
    composableLambdaInstance(1663856316, false, ComposePreviewLambda(variant = 7))

val profileActionButtonLambda5: ComposableLambda =
    composableLambdaInstance(-1932386796, false, ComposePreviewLambda(variant = 8))

val profileActionButtonLambda6: ComposableLambda =
    composableLambdaInstance(-153769108, false, ComposePreviewLambda(variant = 9))
