/*
 * The arena-lost screen is either still loading or ready with its day, contestants-beaten count
 * and personal-best flag.
 */
package com.zenveria.seven.ui.screens.arenalost

sealed class ArenaLostViewState {
    object Loading : ArenaLostViewState()
    data class Ready(
        val day: Int,
        val contestantsBeaten: Int,
        val isPersonalBest: Boolean
    ) : ArenaLostViewState()
}
