package com.zenveria.seven.legacy.ui.customview.friends

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableLambdaDispatcher

// Shared composable lambda instance used by the friends suggested item composables
internal val lambda_441083011 = composableLambdaInstance(
    -441083011, false, ComposableLambdaDispatcher(21)
)
