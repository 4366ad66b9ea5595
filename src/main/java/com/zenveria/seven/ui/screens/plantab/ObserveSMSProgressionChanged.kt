package com.zenveria.seven.ui.screens.plantab

import kotlinx.coroutines.flow.Flow

/**
 * Observes progression changes and emits an event on each change.
 */
interface ObserveSMSProgressionChanged {
    /**
     * Emits Unit only, so collectors must re-read progression themselves.
     */
    fun observeSMCProgressionChanged(): Flow<Unit>
}
