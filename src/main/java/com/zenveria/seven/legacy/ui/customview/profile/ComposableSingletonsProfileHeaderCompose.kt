package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableContentLambda2

// Composable lambda taking a String, created once under its fixed composition key
val profileHeaderComposeLambda: ComposableLambda =
    composableLambdaInstance(589629210, false, ComposableContentLambda2(kind = 27))
