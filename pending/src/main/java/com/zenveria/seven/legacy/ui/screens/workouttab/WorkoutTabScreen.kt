package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposeSceneLambda
import unnamed.LambdaSwitch

/**
 * Each lambda is built once at file level and reused. The integer is its composable key, so keys
 * must stay distinct.
 */
internal val screenContentLambda =
    composableLambdaInstance(2116263503, false, LambdaSwitch(2))

internal val screenItemLambda1 =
    composableLambdaInstance(2042081350, false, ComposeSceneLambda(24))

internal val screenItemLambda2 =
    composableLambdaInstance(16786131, false, ComposeSceneLambda(25))

internal val screenHeaderLambda1 =
    composableLambdaInstance(-1481506610, false, LambdaSwitch(4))
