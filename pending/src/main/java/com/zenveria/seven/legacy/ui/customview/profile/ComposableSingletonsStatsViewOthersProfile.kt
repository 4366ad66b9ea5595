package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableSlotLambda

// Composable lambda created once under its fixed composition key
val statsViewOthersProfileLambda: ComposableLambda =
    composableLambdaInstance(-1897686976, false, ComposableSlotLambda(slot = 15))
