package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposablePreviewLambda

// Composable lambdas created once, each under its fixed composition key
val inviteFriendsLambda1: ComposableLambda =
    composableLambdaInstance(-1859149886, false, ComposablePreviewLambda(kind = 2))

/**
 * Key differs from inviteFriendsLambda1's, since each lambda needs its own composition key.
 */
val inviteFriendsLambda2: ComposableLambda =
    composableLambdaInstance(932350735, false, ComposablePreviewLambda(kind = 3))
