package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.airbnb.lottie.value.LottieFrameInfo

// Mode 0 applies the state's value as the layer alpha; any other mode passes the frame info
// to the callback held by the state.
class AnimatedAlphaLambda(
    val state: State<Any?>,
    val mode: Byte,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (mode) {
        // Mode 0 expects a GraphicsLayerScope argument and a numeric state value; any other types
        // throw ClassCastException.
        0.toByte() -> (p1 as GraphicsLayerScope).run {
            alpha = (state.value as Number).toFloat()
        }
        else -> (state.value as (LottieFrameInfo<*>) -> Any?).invoke(p1 as LottieFrameInfo<*>)
    }
}
