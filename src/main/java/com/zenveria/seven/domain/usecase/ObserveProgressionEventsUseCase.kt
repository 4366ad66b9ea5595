package com.zenveria.seven.domain.usecase

import com.zenveria.seven.domain.model.ProgressionEvent
import com.zenveria.seven.domain.repository.ProgressionRepository
import kotlinx.coroutines.flow.Flow

/**
 * Progression events (progression updated, workout unlocked) emitted after subscribing.
 */
class ObserveProgressionEventsUseCase(
    private val progressionRepository: ProgressionRepository,
) {
    operator fun invoke(): Flow<ProgressionEvent> = progressionRepository.events
}
