/*
 * Holds two composable lambdas for the profile activities header, each built once with variants 10
 * and 11.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposePreviewLambda

// Composable lambdas created once, each under its fixed composition key
val profileActivitiesHeaderLambda1: ComposableLambda =
    composableLambdaInstance(-245927364, false, ComposePreviewLambda(variant = 10))

/**
 * Its key differs from the first lambda's key.
 */
val profileActivitiesHeaderLambda2: ComposableLambda =
    composableLambdaInstance(165753029, false, ComposePreviewLambda(variant = 11))
