/*
 * Suspending step that calls f.animateTo on the shared element with Offset.Zero, a and the target
 * offset converted by toOffset. Only after that call returns does it set the element's g to true.
 */
package unnamed

import androidx.compose.animation.SharedElement
import androidx.compose.animation.a
import androidx.compose.animation.toOffset
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SharedElementOffsetAnimation(
    val element: SharedElement,
    val targetOffset: Offset,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        element.f.animateTo(Offset.Zero, a, toOffset(targetOffset))
        element.g = true
    }
}
