package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposePreviewLambda

// Composable lambda created once under its fixed composition key
val profileDuelsLambda: ComposableLambda =
    composableLambdaInstance(-2074628727, false, ComposePreviewLambda(variant = 14))
