package com.zenveria.seven.domain.usecase

import com.zenveria.seven.core.sync.SyncReadLock
import com.zenveria.seven.core.utils.TimeProvider
import com.zenveria.seven.core.utils.date.isSameLocalDayAs
import com.zenveria.seven.domain.model.ProgressionEvent
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.model.challenge.UpdateCaller
import com.zenveria.seven.domain.repository.ProgressionPreferencesRepository
import com.zenveria.seven.domain.repository.ProgressionRepository
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapper
import com.zenveria.seven.legacy.service.progression.LegacyProfilePersistenceWrapper
import java.util.concurrent.CancellationException
import kotlin.sequences.generateSequence
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Orchestrates progression recalculation and its downstream effects.
 *
 * Update requests are queued in a [Channel] and processed in batches. Each run:
 * 1. Stops early when progression was already calculated, only skippable callers
 *    (`CALLER_INIT_MANAGER`, `CALLER_READ_COMPLETE_WITH_NO_CHANGES`) fired and
 *    progress was already checked today.
 * 2. Calls [CalculateProgressionUseCase] → produces a new [ProgressionResult],
 *    unless only `CALLER_READ_COMPLETE_WITH_NO_CHANGES` fired and no check after
 *    a sync is due.
 * 3. Calls [UnlockEarnedWorkoutsUseCase] for checks after a sync, or when the
 *    user is not logged into the API.
 * 4. Persists through [LegacyProfilePersistenceWrapper].
 * 5. Updates [ProgressionRepository] with the result.
 * 6. Runs achievement detection via [LegacyAchievementControllerWrapper]
 *    when achievement-relevant callers fired.
 * 7. Emits [ProgressionEvent.Updated] unless the sync failed for an already
 *    calculated progression.
 *
 * @see com.zenveria.seven.domain.model.UpdateCaller
 * @see ProgressionRepository
 * @see CalculateProgressionUseCase
 * @see com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapper
 */
class UpdateProgressionUseCase(
    private val progressionRepository: ProgressionRepository,
    private val calculateProgression: CalculateProgressionUseCase,
    private val unlockEarnedWorkoutsUseCase: UnlockEarnedWorkoutsUseCase,
    private val legacyAchievementControllerWrapper: LegacyAchievementControllerWrapper,
    private val legacyProfilePersistenceWrapper: LegacyProfilePersistenceWrapper,
    private val progressionPreferencesRepository: ProgressionPreferencesRepository,
    private val timeProvider: TimeProvider,
    internal val syncReadLock: SyncReadLock,
    appScope: CoroutineScope,
) {
    /**
     * Unlimited capacity, so send in invoke never suspends and no request is dropped.
     */
    private val callerChannel = Channel<UpdateCaller>(Channel.UNLIMITED)
    private val scope = CoroutineScope(
        appScope.coroutineContext + SupervisorJob(appScope.coroutineContext.job)
    )

    init {
        appScope.launch {
            while (true) {
                val callers = takePendingCallers()
                // Each batch runs as a child of the supervisor scope, not of appScope, so
                // clearNow's cancelChildren aborts only the current calculation and this loop
                // carries on. The join keeps runs strictly one at a time, with later callers
                // queued for the next batch.
                scope.launch {
                    syncReadLock.forReading {
                        runCalculation(callers)
                    }
                }.join()
            }
        }
    }

    /** Waits for the next caller and collects every caller queued behind it. */
    private suspend fun takePendingCallers(): Set<UpdateCaller> {
        val caller = callerChannel.receive()
        // Take whatever is already queued without suspending. The sequence ends at the first
        // failed tryReceive, i.e. when the channel is empty. The Set drops duplicate callers, so
        // three queued CALLER_INIT_MANAGER requests become one run.
        return setOf(caller) + generateSequence { callerChannel.tryReceive().getOrNull() }
    }

    internal suspend fun runCalculation(callers: Set<UpdateCaller>) {
        try {
            val latest = progressionRepository.awaitProgression()

            // A calculatedTimestamp of 0 marks a progression that was never calculated, so
            // skippable callers always run the first time.
            val hasCalculated = latest.calculatedTimestamp > 0
            // Already calculated and checked today: nothing to do for skippable callers.
            if (hasCalculated && callers.all { it in skippableCallers } && hasCheckedForProgressToday()) return

            // A read without changes still triggers one check per day.
            val isCheckDueAfterRead = callers.contains(UpdateCaller.CALLER_READ_COMPLETE_WITH_NO_CHANGES) &&
                    !hasCheckedForProgressToday()
            val isCheckAfterSync =
                callers.contains(UpdateCaller.CALLER_READ_COMPLETE_WITH_CHANGES) || isCheckDueAfterRead

            // Skip full recalc for pure CALLER_READ_COMPLETE_WITH_NO_CHANGES when no check is due.
            val skipFullRecalc = !isCheckAfterSync &&
                    callers.all { it == UpdateCaller.CALLER_READ_COMPLETE_WITH_NO_CHANGES }

            val updatedProgression = if (skipFullRecalc) {
                latest
            } else {
                calculateAndUnlockWorkouts(isCheckAfterSync)
                    .also {
                        if (isCheckAfterSync) {
                            // The time is only stored after the calculation completes. If it
                            // throws, no check is recorded for today and the next run tries again.
                            progressionPreferencesRepository.setLastCheckForProgressAfterSyncMs(timeProvider.nowMs())
                        }
                    }
            }

            // On a workout reset, the seven-month challenge is copied with the current time as its
            // first argument before being synced.
            val resultToSync = if (callers.contains(UpdateCaller.CALLER_WORKOUTS_RESET))
                updatedProgression.copy(
                    sevenMonthChallenge = updatedProgression.sevenMonthChallenge.copy(timeProvider.nowMs())
                )
            else updatedProgression

            val syncSuccess = legacyProfilePersistenceWrapper.syncProgression(resultToSync)

            // The repository gets the result even when the sync failed.
            progressionRepository.update(resultToSync)
            if (callers.any { it in achievementCheckCallers }) {
                legacyAchievementControllerWrapper.checkForProgression(resultToSync.achievementSummary)
                legacyAchievementControllerWrapper.checkForApiAndStartup(true)
            }

            // Failed sync: only announce a reset or a first calculation
            if (!syncSuccess) {
                // On a failed sync, no event is emitted unless the callers include a reset or this
                // run made the first calculation. For example, latest 0 and result 5000 still
                // emits, while latest 5000 returns silently.
                if (!callers.contains(UpdateCaller.CALLER_WORKOUTS_RESET)
                    && (latest.calculatedTimestamp > 0 || resultToSync.calculatedTimestamp == 0L)
                ) return
            }

            progressionRepository.emitEvent(ProgressionEvent.Updated(callers))
        } catch (e: CancellationException) {
            // Rethrown so that cancellation from clearNow ends the run instead of being logged and
            // swallowed by the catch below.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Runs the progression calculation and unlocks earned workouts, emitting
     * [ProgressionEvent.WorkoutUnlocked] when a workout was unlocked. Unlocking
     * runs for checks after a sync, or when the user is not logged into the API.
     * Returns the calculated [ProgressionResult].
     */
    suspend fun calculateAndUnlockWorkouts(isCheckAfterSync: Boolean): ProgressionResult {
        val result = calculateProgression()
        // When logged in to the API, unlocking happens only on checks after a sync.
        if (isCheckAfterSync || !progressionPreferencesRepository.isUserLoggedInToApi()) {
            val unlocked = unlockEarnedWorkoutsUseCase(result.numEarnedWorkoutsPending)
            if (unlocked != null) {
                progressionRepository.emitEvent(
                    ProgressionEvent.WorkoutUnlocked(unlocked.toInt())
                )
            }
        }
        return result
    }

    /** True when the last check for progress after a sync happened on the current local day. */
    suspend fun hasCheckedForProgressToday(): Boolean {
        val lastCheck = Instant.fromEpochMilliseconds(progressionPreferencesRepository.getLastCheckForProgressAfterSyncMs())
        return timeProvider.now().isSameLocalDayAs(lastCheck)
    }

    /** Clear the channel, cancel active calculations, and reset repository state. */
    fun clearNow() {
        // Stops as soon as the channel is empty. Callers sent afterwards are processed normally.
        while (callerChannel.tryReceive().isSuccess) { /* drain */
        }
        // Only children of the supervisor scope are cancelled. The loop launched in appScope
        // survives and waits for the next caller.
        scope.coroutineContext.cancelChildren()
        progressionRepository.clear()
    }

    suspend operator fun invoke(caller: UpdateCaller) {
        callerChannel.send(caller)
    }

    companion object {
        /** Callers whose run is skipped when progress was already checked today. */
        private val skippableCallers = setOf(
            UpdateCaller.CALLER_INIT_MANAGER,
            UpdateCaller.CALLER_READ_COMPLETE_WITH_NO_CHANGES,
        )

        /** Callers that trigger achievement detection after sync. */
        private val achievementCheckCallers = setOf(
            UpdateCaller.CALLER_SEVEN_WORKOUT_COMPLETE,
            UpdateCaller.CALLER_EXTERNAL_WORKOUT_COMPLETE,
            UpdateCaller.CALLER_FIT_READ_COMPLETE,
            UpdateCaller.CALLER_HEART_CONSUMED,
            UpdateCaller.CALLER_PAUSE_CHANGED,
            UpdateCaller.CALLER_INIT_MANAGER,
            UpdateCaller.CALLER_ACTIVITY_RESUMED_NEXT_DAY,
            UpdateCaller.CALLER_ONBOARDING_COMPLETE,
            UpdateCaller.CALLER_READ_COMPLETE_WITH_CHANGES,
        )
    }
}
