package com.zenveria.seven.ui.screens.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * LazyItemScope receiver lets this be passed directly as item content in a lazy list; 10 dp gap.
 */
val smallSpacerLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }
/**
 * Same lazy-item form as above, for a larger 32 dp gap.
 */
val largeSpacerLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(32.dp)) }
