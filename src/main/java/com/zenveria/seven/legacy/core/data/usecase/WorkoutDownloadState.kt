package com.zenveria.seven.legacy.core.data.usecase

/**
 * States emitted by [DownloadWorkoutUseCase] while the assets of a workout are fetched.
 */
enum class WorkoutDownloadState {
    NOT_DOWNLOADED,
    NO_CONNECTION,
    DOWNLOADING,
    DOWNLOADED
}
