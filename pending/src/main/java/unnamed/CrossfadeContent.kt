/*
 * Calls one of two crossfade composables by kind. Kind 0 fades between values of targetState,
 * using label as a String label. Any other kind treats targetState as a Transition and label as
 * the function that gives each state's content key. Content must be called from a composable.
 */
package unnamed

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

class CrossfadeContent(
    val targetState: Any?,
    val modifier: Modifier,
    val animationSpec: FiniteAnimationSpec<Float>,
    val label: Any,
    val content: Function3<*, *, *>,
    val kind: Byte,
) {

    @androidx.compose.runtime.Composable
    fun Content() {
        when(kind){
            (0).toByte() -> {
                val label = label as String
                val content = content as @androidx.compose.runtime.Composable (Any?) -> Unit
                androidx.compose.animation.Crossfade(targetState, modifier, animationSpec, label, content)
            }
            else -> {
                val contentKey = label as (Any?) -> Any?
                val content = content as @androidx.compose.runtime.Composable (Any?) -> Unit
                (targetState as Transition<Any?>).Crossfade(modifier, animationSpec, contentKey, content)
            }
        }
    }

}
