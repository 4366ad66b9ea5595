/*
 * Describes the completed-arena screen: Loading until a load succeeds, then Ready with the arena,
 * stats and two flags.
 */
package com.zenveria.seven.ui.screens.arenacompleted

import com.zenveria.seven.legacy.model.entities.Arena

sealed class ArenaCompletedViewState {
    object Loading : ArenaCompletedViewState()

    data class Ready(
        val arena: Arena,
        val stats: ArenaStats,
        val hasEnded: Boolean,
        val isLobbyAvailable: Boolean,
    ) : ArenaCompletedViewState()
}
