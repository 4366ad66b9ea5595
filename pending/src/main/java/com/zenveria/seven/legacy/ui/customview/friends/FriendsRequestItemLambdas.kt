package com.zenveria.seven.legacy.ui.customview.friends

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableLambdaDispatcher

// Shared composable lambda instances used by the friends request item composables
internal val lambda_1960712770 = composableLambdaInstance(
    -1960712770, false, ComposableLambdaDispatcher(9)
)
/**
 * The digits in each name match the key; keep the two in step when changing either.
 */
internal val lambda2042442613 = composableLambdaInstance(
    2042442613, false, ComposableLambdaDispatcher(10)
)
