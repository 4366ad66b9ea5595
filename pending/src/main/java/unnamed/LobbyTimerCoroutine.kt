/*
 * Counts down to a lobby end time. It sleeps until five minutes before the end, runs a one-off
 * task on the main thread, then runs a tick task once per second until the end passes. variant
 * picks whether the fragment is driven as an arena lobby or a leagues lobby.
 */
package unnamed

import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LobbyTimerCoroutine(
    private val endTime: Long,
    private val fragment: BrowsableBaseFragment,
    private val variant: Byte
) {
    /**
     * If variant does not match the fragment's real type, the cast throws ClassCastException
     * before any waiting.
     */
    suspend fun run() {
        if (variant == 0.toByte()) {
            val arenaLobbyFragment = fragment as ArenaLobbyFragment
            // endTime is in seconds; wait until five minutes before it
            delay(endTime * 1000L - System.currentTimeMillis() - 300000L)
            withContext(
                Dispatchers.Main,
                ArenaLobbyMainTask(arenaLobbyFragment, null, 1) as suspend CoroutineScope.() -> Any?
            )
            // Checked before each tick: with endTime = now + 600 s, ticks run for about the last
            // 300 s; once endTime has passed, none run.
            while (endTime * 1000L - System.currentTimeMillis() > 0L) {
                withContext(
                    Dispatchers.Main,
                    ArenaLobbyTickTask(arenaLobbyFragment, endTime, null) as suspend CoroutineScope.() -> Any?
                )
                // The wait happens off the main thread between ticks, so the loop runs about once
                // per second.
                delay(1000L)
            }
        } else {
            val leaguesLobbyFragment = fragment as LeaguesLobbyFragment
            // endTime is in seconds; wait until five minutes before it
            delay(endTime * 1000L - System.currentTimeMillis() - 300000L)
            withContext(
                Dispatchers.Main,
                LeaguesLobbyMainTask(leaguesLobbyFragment, null, 1) as suspend CoroutineScope.() -> Any?
            )
            while (endTime * 1000L - System.currentTimeMillis() > 0L) {
                withContext(
                    Dispatchers.Main,
                    LeaguesLobbyTickTask(leaguesLobbyFragment, endTime, null) as suspend CoroutineScope.() -> Any?
                )
                delay(1000L)
            }
        }
    }
}
