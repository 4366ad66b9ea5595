/*
 * Wraps a composable content block as a three-argument function that is called from several
 * composable scopes. For kind 1 it draws the content inside a full-width box with the surface2
 * background. For any other kind it casts the first argument to the expected scope and draws the
 * content directly. The second argument is the composer, and the third is never read.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.zenveria.seven.R

class ComposableContentLambda(
    val content: @Composable () -> Unit,
    val kind: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    // The content on a full-width surface2 background.
    private val boxedContent: @Composable () -> Unit = {
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.surface2)),
        contentAlignment = Alignment.TopStart)
        {
            content()
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kind 0 allows a null scope, while kind 2 and higher need a LazyItemScope, and a failed
        // cast throws.
        when (kind.toInt()) {
            0 -> p1 as AnimatedVisibilityScope?
            1 -> {
                p1 as ColumnScope
                // At runtime a composable lambda takes the composer and its change flags.
                @Suppress("UNCHECKED_CAST")
                return (boxedContent as Function2<Composer, Int, Unit>)(p2 as Composer, 0)
            }
            2 -> p1 as LazyItemScope
            else -> p1 as LazyItemScope
        }
        // The change flags are passed as 0, not taken from p3.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>)(p2 as Composer, 0)
        return Unit
    }
}
