/*
 * A zero-argument predicate over a Lottie composition result in which kind picks the state tested:
 * 0 complete, 1 failed, 2 still loading, any other value succeeded.
 */
package unnamed

import com.airbnb.lottie.compose.LottieCompositionResultImpl
import kotlin.jvm.internal.Lambda

class LottieCompositionStateCheck(val result: LottieCompositionResultImpl, val kind: Byte) : Lambda<Boolean>(0), Function0<Boolean> {

    override fun invoke(): Boolean = when (kind.toInt()) {
        0 -> result.value != null || result.error != null
        1 -> result.error != null
        2 -> result.value == null && result.error == null
        else -> result.value != null
    }
}
