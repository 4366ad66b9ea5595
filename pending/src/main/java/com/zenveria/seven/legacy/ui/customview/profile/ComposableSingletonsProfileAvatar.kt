package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposePreviewLambda

// Composable lambda created once under its fixed composition key
val profileAvatarLambda: ComposableLambda =
    composableLambdaInstance(1418780205, false, ComposePreviewLambda(variant = 12))
