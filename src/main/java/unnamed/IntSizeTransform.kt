package unnamed

import androidx.compose.ui.unit.IntSize

/** Keeps the width and maps the height through [transform]. */
class IntSizeTransform(
    private val transform: (Int) -> Int,
) : (IntSize) -> IntSize {
    /**
     * For example, 100x40 with a halving transform gives 100x20.
     */
    override operator fun invoke(intSize: IntSize): IntSize {
        val size = transform(intSize.height)
        return IntSize(intSize.width, size)
    }
}
