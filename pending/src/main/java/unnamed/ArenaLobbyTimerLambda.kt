/*
 * Waits in a coroutine until a deadline given in seconds, then runs work on the main thread.
 * Variant 0 waits once and runs one refresh block. Any other variant runs a load block every
 * minute while the deadline is still ahead.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ArenaLobbyTimerLambda(
    val deadline: Long,
    val fragment: ArenaLobbyFragment,
    val variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    // The deadline is given in seconds since the epoch.
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant.toInt() == 0) {
            // Seconds become milliseconds before subtracting the current time, so deadline 100 at
            // 99,000 ms waits 1,000 ms. A past deadline gives a negative delay, which returns at
            // once.
            delay(deadline * 1000L - System.currentTimeMillis())
            withContext(Dispatchers.Main, ArenaLobbyRefreshBlock(fragment, null, 0.toByte()))
        } else {
            // The deadline is checked only before each wait, so one more load runs after the
            // deadline passes during a wait.
            while (deadline * 1000L - System.currentTimeMillis() > 0L) {
                delay(60000L)
                withContext(Dispatchers.Main, ArenaLobbyLoadBlock(fragment, null))
            }
        }
    }
}
