/*
 * Declares six file-level composable lambdas, each created once through composableLambdaInstance
 * with a fixed integer key, a false tracking flag and a block object; the first three wrap
 * PreviewComposable with arguments 27 to 29, and the last three wrap ComposableLambdaDispatcher
 * with arguments 0 to 2.
 */
package com.zenveria.seven.legacy.ui.customview.friends

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableLambdaDispatcher
import unnamed.PreviewComposable

// Shared composable lambda instances used by the friends item composables
internal val lambda364042716 = composableLambdaInstance(
    364042716, false, PreviewComposable(27)
)
internal val lambda_1345815265 = composableLambdaInstance(
    -1345815265, false, PreviewComposable(28)
)
internal val lambda53349154 = composableLambdaInstance(
    53349154, false, PreviewComposable(29)
)
internal val lambda956562600 = composableLambdaInstance(
    956562600, false, ComposableLambdaDispatcher(0)
)
internal val lambda_1404106660 = composableLambdaInstance(
    -1404106660, false, ComposableLambdaDispatcher(1)
)
internal val lambda1930866477 = composableLambdaInstance(
    1930866477, false, ComposableLambdaDispatcher(2)
)
