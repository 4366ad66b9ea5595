package com.zenveria.seven.domain.usecase

import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.domain.repository.ProgressionRepository

/**
 * The latest calculated progression, without waiting: an empty progression until the stored one
 * has been loaded.
 */
class GetProgressionUseCase(
    private val progressionRepository: ProgressionRepository,
) {
    operator fun invoke(): ProgressionResult = progressionRepository.progression.value
}
