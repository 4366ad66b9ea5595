/*
 * Returns true only for values above zero; zero, negative values and NaN all give false.
 */
package unnamed

class PositiveFloatCheck {
    suspend operator fun invoke(value: Float): Boolean = value > 0.0f
}
