/*
 * Builds a composable lambda that, inside the given column scope, wraps the supplied content in a
 * start-aligned Box placed top-start.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun AlertDialogContentLambda2(
    columnScope: ColumnScope,
    function: @Composable () -> Unit
): @Composable () -> Unit = {
    with(columnScope) {
        // weight(1f, false) caps the Box at its share of leftover column height, but without fill
        // it may stay smaller.
        Box(
            modifier = Modifier.weight(1f, false).padding(h).align(Alignment.Start),
            contentAlignment = Alignment.TopStart
        ) {
            function.invoke()
        }
    }
}
