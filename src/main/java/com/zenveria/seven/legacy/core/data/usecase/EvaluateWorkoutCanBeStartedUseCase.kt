/*
 * Combines lock state, exercise count and download state into one EvaluationResult. It returns
 * early at the first failed check, so later checks do not run.
 */
package com.zenveria.seven.legacy.core.data.usecase

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler.EvaluationResult
import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase
import com.zenveria.seven.service.download.AssetDownloadManager

/**
 * Decides whether a workout can start and reports the first failed check, in the order of
 * WorkoutStartHandler: locked, fewer than 3 exercises, downloading, not downloaded.
 */
class EvaluateWorkoutCanBeStartedUseCase(
    private val isWorkoutUnlocked: IsWorkoutUnlockedUseCase,
    private val isWorkoutDownloaded: IsWorkoutDownloadedUseCase,
    private val assetDownloadManager: AssetDownloadManager,
) {

    /**
     * With assumeWorkoutUnlocked true the lock check is skipped. A locked workout with three
     * downloaded exercises then returns EVALUATION_OK.
     */
    suspend operator fun invoke(workout: Workout, assumeWorkoutUnlocked: Boolean = false): EvaluationResult {
        if (!assumeWorkoutUnlocked && !isWorkoutUnlocked(workout)) {
            return EvaluationResult.WORKOUT_LOCKED
        }
        // Two exercises give NOT_ENOUGH_EXERCISES even when they are downloaded, and three is the
        // smallest count that passes.
        if (workout.exercises.size < 3) {
            return EvaluationResult.NOT_ENOUGH_EXERCISES
        }
        // Evaluated once and reused by both download checks below.
        val isDownloaded = isWorkoutDownloaded(workout)
        // isDownloadInProgress takes no workout, so any running download turns a missing workout
        // into WORKOUT_DOWNLOADING instead of WORKOUT_NOT_DOWNLOADED.
        if (!isDownloaded && assetDownloadManager.isDownloadInProgress()) {
            return EvaluationResult.WORKOUT_DOWNLOADING
        }
        if (!isDownloaded) {
            return EvaluationResult.WORKOUT_NOT_DOWNLOADED
        }
        return EvaluationResult.EVALUATION_OK
    }
}
