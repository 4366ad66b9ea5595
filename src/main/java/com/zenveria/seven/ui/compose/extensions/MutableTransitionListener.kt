package com.zenveria.seven.ui.compose.extensions

/**
 * Told which of its four phases a visibility transition is in (see MutableTransitionState.states).
 */
interface MutableTransitionListener {
    fun visible()
    fun disappearing()
    fun invisible()
    fun appearing()
}
