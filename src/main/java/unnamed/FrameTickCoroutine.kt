package unnamed

import kotlinx.coroutines.delay

// Waits about one frame (16 ms), then hands the current time in nanoseconds to the block.
suspend fun <T> frameTick(block: (Long) -> T): T {
    delay(16L)
    return block(System.nanoTime())
}

/**
 * This only runs block; it suspends only when block itself suspends.
 */
suspend fun frameTickBlock(block: suspend () -> (Unit)) {
    return block.invoke()
}
