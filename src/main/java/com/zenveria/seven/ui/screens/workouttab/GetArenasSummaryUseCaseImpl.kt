/*
 * Wraps the repository's arena summary flow, adding analytics and ordering to each successful
 * result while other results pass through unchanged. For every Success, newly completed arenas are
 * reported to analytics before the list is re-sorted. A stored arena id in app preferences marks
 * which arenas were already reported, so repeated emissions of the same summary do not send
 * duplicate events.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaCompleted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetArenasSummaryUseCaseImpl(
    private val arenaRepository: ArenaRepository,
    private val analyticsController: AnalyticsController,
    private val appPreferences: AppPreferences
) : GetArenasSummaryUseCase {
    override fun observeArenasSummary(
        refreshIfNeeded: Boolean,
        timeoutMs: Long
    ): Flow<ArenaRepository.ArenasSummaryResult> =
        arenaRepository.observeArenasSummary(refreshIfNeeded).map { result ->
            when (result) {
                is ArenaRepository.ArenasSummaryResult.Success -> {
                    // Works on the unsorted list, because logArenaCompleted sorts its own filtered
                    // copy by id.
                    logArenaCompleted(result.arenaSummary.previousArenas)
                    // Built from a data-class copy, so the repository's summary is left as it was;
                    // for example, start times 30, 10, 20 come out as 10, 20, 30.
                    ArenaRepository.ArenasSummaryResult.Success(
                        result.arenaSummary.copy(
                            previousArenas = result.arenaSummary.previousArenas.sortedBy { it.startTimestamp }
                        )
                    )
                }

                else -> result
            }
        }

    override suspend fun forceRefresh() {
        arenaRepository.refresh()
    }

    private fun logArenaCompleted(previousArenas: List<ArenaPreview.PreviousArena>) {
        // Only ids above this value are reported; for example, with stored 5 and arenas 3, 7, 6,
        // events go out for 6 then 7, and 7 is stored.
        val lastTrackedId = appPreferences.arenaCompletedAnalyticsEventMinId()
        previousArenas
            .filter { it.arenaId > lastTrackedId }
            .sortedBy { it.arenaId }
            .also { explanations ->
                explanations.lastOrNull()?.arenaId?.let {
                    // The highest new id is saved before any event is sent, so arenas up to it are
                    // skipped on later emissions even if a send fails.
                    appPreferences.setArenaCompletedAnalyticsEventMinId(it)
                }
            }
            .forEach { previousArena ->
                analyticsController.sendEvent(
                    ArenaCompleted(
                        hasWon = previousArena.status is ArenaPreview.PreviousArena.Status.Won
                    )
                )
            }
    }
}
