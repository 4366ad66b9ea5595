/*
 * Keeps an arena card's countdown live by pushing the arena's remaining time to arenaCardUpdate,
 * until the calling coroutine is cancelled.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.customview.arena.ArenaCardView
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.model.entities.remainingTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Refreshes the arena card on the main thread once per second
internal suspend fun arenaCountdownLoop(arena: ArenaPreview.ActiveArena, view: ArenaCardView) {
    while (true) {
        // The value is read on the caller's dispatcher before the switch, so only the view update
        // runs on Main.
        val remainingTime = arena.remainingTime
        withContext(Dispatchers.Main) {
            arenaCardUpdate(arena, view, remainingTime)
        }
        // The loop has no other exit. Cancellation ends it at delay or withContext.
        delay(1000)
    }
}
