/*
 * Adapts the legacy AchievementController to the suspend interface used by the domain layer,
 * passing each argument straight through to the matching controller check.
 */
package com.zenveria.seven.legacy.service.progression

import com.zenveria.seven.domain.model.AchievementSummary
import com.zenveria.seven.legacy.model.achievement.AchievementController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * [LegacyAchievementControllerWrapper] over the legacy [AchievementController]; the progression
 * checks run on [ioDispatcher].
 */
class LegacyAchievementControllerWrapperImpl(
    val achievementController: AchievementController,
    private val ioDispatcher: CoroutineDispatcher,
) : LegacyAchievementControllerWrapper {

    override suspend fun checkForProgression(achievementSummary: AchievementSummary) = withContext(ioDispatcher) {
        achievementController.checkConditionsForProgression(achievementSummary)
    }

    /**
     * Unlike checkForProgression, this call does not switch dispatcher, so the startup check runs
     * in the caller's coroutine context.
     */
    override suspend fun checkForApiAndStartup(resume: Boolean) =
        achievementController.checkConditionsForApiAndStartup(resume)
}
