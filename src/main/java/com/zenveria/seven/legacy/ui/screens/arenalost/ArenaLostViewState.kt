/*
 * The lost screen shows Loading first, then Ready with its figures.
 */
package com.zenveria.seven.legacy.ui.screens.arenalost

sealed class ArenaLostViewState {
    object Loading : ArenaLostViewState()
    data class Ready(val day: Int, val contestantsBeaten: Int, val isPersonalBest: Boolean) : ArenaLostViewState()
}
