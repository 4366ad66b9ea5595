/*
 * Returns the same stored float on every call.
 */
package unnamed

internal class ConstantFloatLambda(private val value: Float) : Function0<Float> {

    override fun invoke(): Float {
        return value
    }
}
