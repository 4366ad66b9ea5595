/*
 * Calls the slider state's gesture-end action and ignores both the scope and value arguments; the
 * file-level suppression allows access to that internal member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.SliderState
import kotlinx.coroutines.CoroutineScope

internal class SliderGestureEndLambda(private val state: SliderState) {

    suspend operator fun invoke(scope: CoroutineScope, value: Float) {
        state.gestureEndAction.invoke()
    }
}
