/*
 * In mode 0 this function tests the input for equality with the stored value; in any other mode it
 * returns the stored value.
 */
package unnamed

import com.airbnb.lottie.value.LottieFrameInfo

class DispatchLambda2(
    val statisticsSource: Any?,
    val dispatchType: Byte
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (dispatchType.toInt()) {
            0 -> input == statisticsSource
            else -> {
                // This cast throws when the input is not frame info.
                input as LottieFrameInfo<*>
                statisticsSource
            }
        }
    }
}
