package com.zenveria.seven.domain.usecase

import com.zenveria.seven.core.utils.TimeProvider
import com.zenveria.seven.domain.model.ThirtyDayChallenge
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.repository.ProgressionRepository
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState

/**
 * All 30-day challenges in display order: joined, unfinished ones first, most recently active
 * first; then completed ones, also by recency; then the never-joined ones in [ThirtyDayChallengeType]
 * order.
 */
class GetSorted30DayChallengesUseCase(
    private val progressionRepository: ProgressionRepository,
    private val timeProvider: TimeProvider,
) {
    operator fun invoke(): List<ThirtyDayChallenge> {
        val progression = progressionRepository.progression.value
        val now = timeProvider.nowMs()
        val challenges = ThirtyDayChallengeType.entries.map { progression.get30DayChallenge(it) }
        val (joined, notJoined) = challenges.partition { it.progress.completedDays > 0 }
        val (completed, ongoing) = joined
            .sortedByDescending { it.progress.lastActiveTimestamp }
            .partition { it.challengeState(now) == ChallengeState.COMPLETED }
        return ongoing + completed + notJoined
    }
}
