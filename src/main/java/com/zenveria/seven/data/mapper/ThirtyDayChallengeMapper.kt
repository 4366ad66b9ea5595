/*
 * Links 30-day challenges to their remote objects. Challenge types are looked up by id, and a
 * domain challenge's progress is written into an ROChallenge whose state is evaluated at a time
 * the caller supplies.
 */
package com.zenveria.seven.data.mapper

import com.zenveria.seven.domain.model.ThirtyDayChallenge
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession

fun ROChallenge.thirtyDayChallengeType(): ThirtyDayChallengeType = ThirtyDayChallengeType.fromId(this.challengeId)
/**
 * Returns null when the session has no challenge or the challenge has no id.
 */
fun ROSevenWorkoutSession.thirtyDayChallengeType(): ThirtyDayChallengeType? = this.challenge?.challengeId?.let { challengeId ->
    ThirtyDayChallengeType.fromId(challengeId)
}

/**
 * now is used only for challengeState. Difficulty and the last-active timestamp are not
 * constructor arguments, so they are assigned after construction.
 */
fun ThirtyDayChallenge.toRemoteObject(now: Long): ROChallenge =
    ROChallenge(
        challengeType.id,
        progress.currentDay(),
        progress.level(),
        progress.challengeState(now)
    ).also {
        it.currentDifficultyLevel = progress.difficulty
        it.mostRecentTimestamp = progress.lastActiveTimestamp
    }
