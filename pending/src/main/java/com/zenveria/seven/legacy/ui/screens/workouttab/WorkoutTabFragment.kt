package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.LambdaSwitch

/**
 * Held at file level so one lambda instance is shared by every composition.
 */
internal val fragmentContentLambda =
    composableLambdaInstance(-19700947, false, LambdaSwitch(0))

internal val fragmentSecondLambda =
    composableLambdaInstance(-451610399, false, LambdaSwitch(1))
