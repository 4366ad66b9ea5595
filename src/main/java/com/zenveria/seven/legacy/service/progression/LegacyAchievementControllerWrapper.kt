package com.zenveria.seven.legacy.service.progression

import com.zenveria.seven.domain.model.AchievementSummary

/**
 * The legacy achievement checks, as the domain layer calls them.
 */
interface LegacyAchievementControllerWrapper {

    suspend fun checkForProgression(achievementSummary: AchievementSummary)

    suspend fun checkForApiAndStartup(resume: Boolean)
}
