/*
 * Two fixed composable lambdas render a Comic with sample strings, an empty lambda and a drawable;
 * the second places that Comic inside a Surface.
 */
package com.zenveria.seven.ui.customview.comic

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.zenveria.seven.R

internal val comicTitleLambda: @Composable () -> Unit = {
    Comic(
        "Some amazing title",
        "Cool description showing off this fascinating view",
        "Action!",
        {},
        imageRes = R.drawable.friends_nointernet
    )
}

/**
 * Passes comicTitleLambda as the Surface content, so any change to it shows up in both lambdas.
 */
internal val comicSurfaceLambda: @Composable () -> Unit = {
    Surface(content = comicTitleLambda)
}
