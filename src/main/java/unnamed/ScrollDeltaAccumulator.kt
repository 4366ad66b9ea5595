/*
 * Sums what source returns for each delta into total, starting from zero.
 */
package unnamed

class ScrollDeltaAccumulator(
    val index: Int,
    val source: suspend (Float) -> Float,
) {
    var total = 0f

    suspend fun accumulate(delta: Float) {
        total += source(delta)
    }
}
