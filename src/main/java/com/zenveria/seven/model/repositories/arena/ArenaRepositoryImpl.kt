/*
 * Holds the arena summary in a shared StateFlow that callers can read or observe, and refreshes it
 * from the remote summary source. A refresh publishes Loading, fetches with one retry, then
 * publishes Success or Error. On success it caches the summary in preferences until the active
 * arena ends and schedules the next refresh for that moment. Observers may first get a still-valid
 * cached summary, and joining an arena also triggers a refresh.
 */
package com.zenveria.seven.model.repositories.arena

import android.os.Handler
import android.os.Looper
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.entities.remainingTime
import com.zenveria.seven.model.preferences.AppPreferences
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ArenaRepositoryImpl(
    private val arenasSummaryRemote: ArenasSummaryRemote,
    private val arenaDetailsRemote: ArenaDetailsRemote,
    private val appPreferences: AppPreferences
) : ArenaRepository {

    /**
     * Guarded by the instance lock so only one refresh runs at a time; an overlapping call returns
     * at once and does not wait.
     */
    private var isFetching = false

    private var currentArenasSummaryFlow =
        MutableStateFlow<ArenaRepository.ArenasSummaryResult>(ArenaRepository.ArenasSummaryResult.Loading)

    override fun getLatest() = currentArenasSummaryFlow.value

    override suspend fun refresh() {

        synchronized(this) {
            if (isFetching) return
            isFetching = true
        }

        try {
            currentArenasSummaryFlow.emit(ArenaRepository.ArenasSummaryResult.Loading)

            refresh(0)
        } finally {
            // Resetting in finally means a thrown fetch does not leave the flag set, which would
            // block every later refresh.
            synchronized(this) { isFetching = false }
        }
    }

    /**
     * A currentRetry of 0 is the first attempt. A failure there waits 2000 ms and retries once
     * with 1, and a second failure publishes Error.
     */
    private suspend fun refresh(currentRetry: Int) {
        when (val arenaSummaryResult = arenasSummaryRemote.getArenasSummary(timeoutMs = 5000L)) {
            is ArenasSummaryRemote.Result.Success -> {
                currentArenasSummaryFlow.emit(
                    ArenaRepository.ArenasSummaryResult.Success(arenaSummaryResult.arenaSummary)
                )

                arenaSummaryResult.arenaSummary.activeArena?.let { currentArena ->
                    refreshIn(currentArena.remainingTime * 1000)
                }

                // This is null when no arena is active. With remainingTime 60 at time T it gives T
                // + 60000.
                val cachedUntil =
                    arenaSummaryResult.arenaSummary.activeArena?.let { activeArena ->
                        activeArena.remainingTime * 1000 + System.currentTimeMillis()
                    }

                appPreferences.setCachedArenaSummary(arenaSummaryResult.arenaSummary, cachedUntil)
                appPreferences.setCompletedArenas(
                    arenaSummaryResult.arenaSummary.previousArenas.count {
                        it.status is ArenaPreview.PreviousArena.Status.Won
                    }
                )
            }
            ArenasSummaryRemote.Result.Failure -> {
                if (currentRetry == 0) {
                    delay(2000)
                    refresh(currentRetry + 1)
                } else {
                    currentArenasSummaryFlow.emit(ArenaRepository.ArenasSummaryResult.Error)
                }
            }
        }
    }

    override suspend fun joinArena(arenaId: Long): Arena? {
        val result = arenaDetailsRemote.joinArena(timeoutMs = 5000L, arenaId = arenaId)

        if (result !is ArenaDetailsRemote.Result.Success) return null

        // coroutineScope waits for the launched refresh, so the arena is returned only after that
        // refresh finishes or returns early.
        coroutineScope {
            launch {
                refresh()
            }
        }

        return result.arena
    }

    override fun observeArenasSummary(refreshIfNeeded: Boolean): Flow<ArenaRepository.ArenasSummaryResult> {

        return currentArenasSummaryFlow.onStart {
            // Loading is also the state during a refresh, so this path can start a refresh that
            // then returns early.
            if (refreshIfNeeded && currentArenasSummaryFlow.value is ArenaRepository.ArenasSummaryResult.Loading) {

                // check cache first and load it if valid
                appPreferences.cachedArenaSummary()?.let { (cachedSummary, validUntil) ->
                    if (System.currentTimeMillis() < validUntil) {
                        // The cached value goes only to this collector and is never written to the
                        // shared flow.
                        emit(ArenaRepository.ArenasSummaryResult.Success(cachedSummary!!))
                    }
                }

                refresh()
            }
        }
    }

    private fun refreshIn(delay: Long) {
        // The timer fires 500 ms early, clamped at 0, so a delay of 3000 fires at 2500. The code
        // then emits Loading and waits 5 seconds, so the fetch starts about 4.5 seconds after the
        // delay.
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post {
                        GlobalScope.launch(Dispatchers.IO) {
                            currentArenasSummaryFlow.emit(ArenaRepository.ArenasSummaryResult.Loading)
                            delay(5_000)
                            refresh()
                        }
                    }
                }
            },
            (delay - 500).coerceAtLeast(0)
        )
    }
}
