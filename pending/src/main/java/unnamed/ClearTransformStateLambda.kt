package unnamed

import androidx.compose.animation.SharedMutableTransformState
import kotlin.jvm.internal.Lambda

class ClearTransformStateLambda(
    private val state: SharedMutableTransformState,
    private val id: Byte,
) : Lambda<Any>(0), () -> Any {

    // id 0 hands back the state, any other id clears it
    override fun invoke(): Any =
        when (id.toInt()) {
            0 ->
                state

            else -> {
                state.clear()
                // Unit keeps the result non-null to match the Any return type.
                Unit
            }
        }
}
