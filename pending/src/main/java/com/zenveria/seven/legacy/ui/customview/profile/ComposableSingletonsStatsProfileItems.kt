package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableSlotLambda

// Composable lambda created once under its fixed composition key
val statsProfileItemsLambda: ComposableLambda =
    composableLambdaInstance(222095036, false, ComposableSlotLambda(slot = 14))
