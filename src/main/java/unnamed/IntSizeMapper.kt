/*
 * Runs mapper on the width only, e.g. doubling turns 10×5 into 20×5.
 */
package unnamed

import androidx.compose.ui.unit.IntSize

class IntSizeMapper(
    val mapper: (Int) -> Int,
) : (IntSize) -> IntSize {
    override fun invoke(size: IntSize): IntSize {
        return IntSize(mapper(size.width), size.height)
    }
}
