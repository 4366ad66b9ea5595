package com.zenveria.seven.domain.usecase

import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.domain.repository.ProgressionRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * The progression as it changes; its value is always the latest progression.
 */
class ObserveProgressionUseCase(
    private val progressionRepository: ProgressionRepository,
) {
    operator fun invoke(): StateFlow<ProgressionResult> = progressionRepository.progression
}
