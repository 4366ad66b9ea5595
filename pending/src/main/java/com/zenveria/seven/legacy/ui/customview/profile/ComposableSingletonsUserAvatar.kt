package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableSlotLambda

// Composable lambda created once under its fixed composition key
val userAvatarLambda: ComposableLambda =
    composableLambdaInstance(268772317, false, ComposableSlotLambda(slot = 20))
