/*
 * Loads one arena and turns it into the arena screen's state. A failed load posts Error. Otherwise
 * it sends a one-time viewed event and, when the arena has ended for the user, either navigates to
 * the won or lost screen or builds elimination data and sends a failure event. It then derives the
 * contestant lists, today's workout download state and flags from the view model, and posts Ready.
 * Last, it starts the countdown and records the last seen day.
 */
package com.zenveria.seven.legacy.ui.screens.arena

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.model.entities.currentDay
import com.zenveria.seven.legacy.model.entities.hasEndedForUser
import com.zenveria.seven.legacy.model.entities.hasStarted
import com.zenveria.seven.legacy.model.entities.highestDayReached
import com.zenveria.seven.legacy.model.entities.lastDayForUser
import com.zenveria.seven.legacy.model.entities.remainingTime
import com.zenveria.seven.legacy.model.entities.workoutIdForToday
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.events.arena.ArenaFailed
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoadArenaCoroutine(
    private val viewModel: ArenaViewModel,
    private val arenaId: Long,
    private val activity: BaseActivity

) {

    suspend operator fun invoke() {
        val arenaResult = viewModel.getArenaDetailsUseCase.getArena(arenaId)
        // Success is smart-cast below, and Failure posts Error and stops; any other result type
        // throws instead of being silently ignored.
        if (arenaResult !is GetArenaDetailsUseCase.Result.Success) {
            if (arenaResult is GetArenaDetailsUseCase.Result.Failure) {
                viewModel.mutableViewState.postValue(ArenaViewState.Error)
                return
            }
            throw NoWhenBranchMatchedException()
        }

        val arena = arenaResult.arena
        val referer = viewModel.referer
        // The flag is set before sending, so ArenaViewed goes out at most once per view model and
        // never without a referer.
        if (!viewModel.isInitialized && referer != null) {
            viewModel.isInitialized = true
            val status = when {
                !arena.hasStarted -> ArenaViewed.ArenaStatus.COMING_UP
                // The explicit == true and == false checks mean a null eliminated list matches
                // neither branch, so such an arena is reported as ONGOING.
                arena.hasEndedForUser && arena.eliminatedContestants?.any { it.accountId == viewModel.userId } == true -> ArenaViewed.ArenaStatus.LOST
                arena.hasEndedForUser && arena.eliminatedContestants?.any { it.accountId == viewModel.userId } == false -> ArenaViewed.ArenaStatus.COMPLETED
                else -> ArenaViewed.ArenaStatus.ONGOING
            }
            viewModel.analyticsController.sendEvent(
                ArenaViewed(referer = referer, status = status)
            )
        }
        var userEliminatedData: ArenaViewState.Ready.UserEliminatedData? = null
        if (arena.hasEndedForUser) {
            delay(500)

            // The user counts as a winner only if the eliminated list exists and lacks their id; a
            // null list makes this false and falls through to the lost handling.
            if(arena.eliminatedContestants?.any { it.accountId == viewModel.userId } == false){
                viewModel.mutableViewState.postValue(ArenaViewState.GoToArenaWonScreen(arenaId))
                return
            }

            val currentDay = arena.lastDayForUser
            // Sums the drops of every day before the user's last day; for example, with
            // lastDayForUser 3 this adds the first two entries of dailyPlayerDrop.
            val playerCountPerDayForUser = arena.dailyPlayerDrop.take((currentDay - 1))
            val playerCount = playerCountPerDayForUser.sum()
            val cachedArenaSummary = viewModel.appPreferences.cachedArenaSummary()
            // A personal best needs a cached summary; for example, a cached highestDayReached of 4
            // and a current day of 5 gives true.
            val isPersonalBest =
                cachedArenaSummary != null && currentDay > cachedArenaSummary.first.highestDayReached
            // If the drop-off was already shown for this arena, skip the Ready state and go
            // straight to the lost screen.
            if (viewModel.appPreferences.arenaDropOffSeen().contains(arena.id)) {
                viewModel.mutableViewState.postValue(
                    ArenaViewState.GoToArenaLostScreen(
                        arenaId = arena.id,
                        day = currentDay,
                        userBeaten = playerCount,
                        isPersonalBest = isPersonalBest
                    )
                )
                return
            }
            userEliminatedData =
                ArenaViewState.Ready.UserEliminatedData(currentDay, playerCount, isPersonalBest)
            val day = arena.currentDay ?: 1
            // Non-members are FREE; members whose active subscription has a trial are TRIAL; all
            // other members are PURCHASED.
            val subscriptionType: ArenaFailed.SubscriptionStatus = when {
                !MembershipStatus.isUserMember() -> ArenaFailed.SubscriptionStatus.FREE
                MembershipStatus.getActiveSubscriptionType()?.hasTrial == true -> ArenaFailed.SubscriptionStatus.TRIAL
                else -> ArenaFailed.SubscriptionStatus.PURCHASED
            }
            val workoutId = arena.workoutIdForToday ?: -1
            viewModel.analyticsController.sendEvent(
                ArenaFailed(
                    day,
                    subscriptionType,
                    workoutId
                )
            )
        }
        val remainingTime = arena.remainingTime
        // The contestants drop-off sheet is forced on when the user was just eliminated; otherwise
        // the view model decides from the current day.
        val losingContestantsBottomSheetState =
            userEliminatedData != null || viewModel.shouldShowLosingContestantsDropOff(arena.currentDay)
        // Recording the arena here makes the next load for an eliminated user take the lost-screen
        // branch above.
        if (userEliminatedData != null) viewModel.appPreferences.addArenaDropOffSeen(arena.id)
        // A null current day becomes 0, and the value is capped at the user's last day; for
        // example, day 6 with lastDayForUser 4 gives 4.
        val currentDay = (arena.currentDay ?: 0).run {
            val fullDays = arena.lastDayForUser
            coerceAtMost(fullDays)
        }
        val losingContestant =
            viewModel.getLosingContestantsFromDailyPlayerDrop(
                arena.dailyPlayerDrop,
                arena.eliminatedContestants,
                currentDay
            )
        // Workouts are indexed by day minus one, so a day past the list yields no workout; the
        // lookup runs on the main thread.
        val realmWorkout: RealmWorkout? = arena.currentDay?.let {
            arena.workouts.getOrNull(it - 1)?.let { workoutId ->
                withContext(Dispatchers.Main) { viewModel.workoutManager.getWorkoutByBackendId(workoutId) }
            }
        }
        // No workout or a downloaded one gives DOWNLOADED, and a running download gives
        // DOWNLOADING. Otherwise the activity is told that exercises are still downloading, and
        // DOWNLOADING is reported.
        val downloadState = withContext(Dispatchers.Main) {
            realmWorkout?.let { realmWorkout ->
                when {
                    viewModel.isWorkoutDownloaded.isWorkoutDownloaded(realmWorkout) -> ArenaViewState.Ready.DownloadState.DOWNLOADED

                    viewModel.assetDownloadManager.isDownloadInProgress() -> ArenaViewState.Ready.DownloadState.DOWNLOADING

                    else -> {
                        activity.handleExercisesStillDownloading()
                        ArenaViewState.Ready.DownloadState.DOWNLOADING
                    }
                }
            } ?: ArenaViewState.Ready.DownloadState.DOWNLOADED
        }
        val hasEndedForUser = withContext(Dispatchers.Main) { arena.hasEndedForUser }
        val arenaParsed = arena.copy()
        // The leaderboard merges current, finished and losing contestants, and the shuffle gives
        // it a random order on each load.
        val everyone =
            (arena.currentContestants + arena.finishedContestants) + losingContestant.flatten()
        val finalLeaderboard = everyone.shuffled()
        val showFirstDayBottomSheet = viewModel.shouldShowFirstDayBottomSheet(arena.currentDay)
        val trialFreeDaysLeft = viewModel.getTrialFreeDaysLeft(arena)

        // An existing Ready state is copied so that its fields not set here are kept; any other
        // state is replaced by a new Ready.
        when (val currentViewState = viewModel.arenaViewState.value) {
            is ArenaViewState.Ready -> viewModel.mutableViewState.postValue(
                currentViewState.copy(
                    arena = arenaParsed,
                    losingContestants = losingContestant,
                    currentAndLosingContestants = finalLeaderboard,
                    remainingSeconds = remainingTime,
                    showFirstDayBottomSheet = showFirstDayBottomSheet,
                    freeDaysLeft = trialFreeDaysLeft,
                    showContestantsDropOff = losingContestantsBottomSheetState,
                    workoutDownloadState = downloadState,
                    userEliminated = userEliminatedData
                )
            )
            else -> viewModel.mutableViewState.postValue(
                ArenaViewState.Ready(
                    arena = arenaParsed,
                    losingContestants = losingContestant,
                    currentAndLosingContestants = finalLeaderboard,
                    remainingSeconds = remainingTime,
                    showFirstDayBottomSheet = showFirstDayBottomSheet,
                    freeDaysLeft = trialFreeDaysLeft,
                    showContestantsDropOff = losingContestantsBottomSheetState,
                    workoutDownloadState = downloadState,
                    userEliminated = userEliminatedData
                )
            )
        }
        // The countdown starts only after the Ready state has been posted.
        viewModel.startArenaCountdown(arena)
        viewModel.appPreferences.setLastSeenArenaDay(arenaId, arena.currentDay)
    }
}
