package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Wraps [content] of the search bar input field in a box shifted horizontally by the search bar's offset.
 */
internal fun InputFieldContentCell(content: @Composable () -> Unit): @Composable () -> Unit = {
    Box(
        modifier = Modifier.offset(x = h),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        // Min constraints are not passed down, so the content keeps its own size inside the
        // shifted box.
        content()
    }
}
