/*
 * Collects the profile tab's stats: rewarded achievements, whether any seven-month challenge
 * workout is done, active one-on-one challenges, and current challenge days. load() launches the
 * three lookups as async jobs in the caller's scope, the repository one on IO, then awaits each
 * and builds a StatsData.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.customview.profile.StatsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Runs three parallel `async { ... }` blocks in the given scope and
 * combines their results with the profile's current challenge days
 * into a [StatsData].
 */
internal class ProfileStatsLoader(
    private val profile: ROProfile?,
    private val viewModel: ProfileTabViewModel
) {
    suspend fun load(scope: CoroutineScope): StatsData {
        val achievementJob = scope.async(Dispatchers.IO) {
            viewModel.achievementsRepository.getAllRewardedAchievements(true).size
        }
        val questCheckJob = scope.async(Dispatchers.Default) {
            viewModel.sevenMonthChallengeController.sevenMonthChallenge.anyWorkoutsCompleted
        }
        val duelsJob = scope.async(Dispatchers.Default) {
            viewModel.oneOnOneChallengeManager.activeChallenges.size
        }

        // All three jobs start before the first await, so they run concurrently; an exception in a
        // job is rethrown by its await.
        val achievements = achievementJob.await()
        val anyWorkoutsCompleted = questCheckJob.await()
        val duelsCount = duelsJob.await()
        val currentChallengeDays = profile?.progression?.currentChallengeDays ?: 0

        return StatsData(
            achievements,
            anyWorkoutsCompleted,
            duelsCount,
            currentChallengeDays,
        )
    }
}
