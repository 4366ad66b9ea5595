package com.zenveria.seven.domain.usecase

/**
 * Drops queued progression updates, cancels the running calculation and resets the stored
 * progression, e.g. on logout or data reset.
 */
class ClearProgressionUseCase(
    private val updateProgression: UpdateProgressionUseCase,
) {
    fun clearNow() {
        updateProgression.clearNow()
    }
}
