/*
 * Builds an ROProgression from a domain ProgressionResult plus two values read from the Realm,
 * then hands it to ROProfilePersistence.recalculateProgression. All of this runs inside
 * realmSessionProvider.withRealm, so the achievement manager, the workout-session manager and the
 * profile persistence all work on one Realm. Any exception raised while building or saving is
 * logged and turned into a false result instead of being thrown.
 */
package com.zenveria.seven.legacy.service.progression

import com.zenveria.seven.data.database.RealmSessionProvider
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import timber.log.Timber

/**
 * [LegacyProfilePersistenceWrapper] that copies the result into the cached profile's progression
 * through [ROProfilePersistence], which flags it to be pushed when it changed.
 */
class LegacyProfilePersistenceWrapperImpl(
    private val realmSessionProvider: RealmSessionProvider,
    private val appPreferences: AppPreferences,
) : LegacyProfilePersistenceWrapper {

    /** False when the profile could not be updated, e.g. when no profile is cached yet. */
    override suspend fun syncProgression(progressionResult: ProgressionResult): Boolean = try {
        realmSessionProvider.withRealm { realm ->
            val challenge = progressionResult.sevenMonthChallenge
            val progression = ROProgression().apply {
                // Counted from the local database rather than taken from progressionResult, as is
                // the first workout time on the next lines.
                totalAchievementsUnlocked = AchievementManager.newInstance(realm).getAllUnlockedAchievements(true).size
                currentDaysStreak = progressionResult.currentAnyWorkoutStreakInDays
                firstWorkoutCompletedAt = RODateTime(WorkoutSessionManager.newInstance(realm).firstWorkoutSessionTimestamp)
                currentStreakStartedAt = RODateTime(progressionResult.currentAnyWorkoutStreakStart)
                totalCircuitsCompleted = progressionResult.workoutsCircuits
                totalWorkoutsCompleted = progressionResult.anyWorkoutsCompleted
                totalWorkoutTime = progressionResult.totalActiveSeconds.toLong()
                highestStreakDays = progressionResult.highestAnyWorkoutStreakInDays
                // Each challenge timestamp is wrapped in RODateTime, like the other time fields.
                currentChallengeStartedAt = RODateTime(challenge.lastChallengeStartTimestamp)
                // A blank challenge reports 3 hearts, whatever the challenge's own count is.
                currentChallengeHearts = if (challenge.isChallengeBlank()) 3 else challenge.getCurrentChallengeHearts()
                currentChallengeDays = challenge.progressDays
                currentChallengeMonths = challenge.progressMonths
                // Progress values are sent as fractions, so 75 becomes 0.75.
                currentChallengeProgress = challenge.getProgress() / 100f
                // The record uses the same scaling. Dividing by 100f forces float division, so 37
                // gives 0.37 rather than the 0 that integer division would give.
                highestChallengeProgress = challenge.getRecordProgress() / 100f
                totalSevenWorkoutTime = progressionResult.totalSevenWorkoutSeconds
                totalExternalWorkoutTime = progressionResult.totalExternalWorkoutSeconds
                totalCalories = progressionResult.totalCalories
                isCurrentChallengePaused = challenge.isPaused
                numPauseDaysLeft = challenge.pausedDaysLeft
                lastWorkoutTimestamp = progressionResult.lastAnyWorkoutStartTimestamp
                calculatedAt = RODateTime(progressionResult.calculatedTimestamp)
            }
            // Runs in the same withRealm block, so it works on the Realm that the two managers
            // above read from.
            ROProfilePersistence.newInstance(realm).recalculateProgression(appPreferences, progression)
        }
        // Reached only when withRealm returned without throwing; the value of the block is
        // discarded.
        true
    } catch (e: Exception) {
        // Logged with its stack trace and swallowed, so callers see only false and never the
        // exception.
        Timber.e(e)
        false
    }
}
