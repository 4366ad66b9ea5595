package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposePreviewLambda

// Composable lambda created once under its fixed composition key
val profileCustomWorkoutsLambda: ComposableLambda =
    composableLambdaInstance(-1539696047, false, ComposePreviewLambda(variant = 13))
