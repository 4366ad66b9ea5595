package com.zenveria.seven.legacy.core.data.usecase

import android.content.Context
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.database.entity.isDownloaded
import com.zenveria.seven.model.workoutsession.WSConfigPersistor

/**
 * True when the assets of every exercise of the workout are downloaded for the configured
 * instructor model and voice.
 */
class IsWorkoutDownloadedUseCase(
    private val context: Context,
    private val wsConfigPersistor: WSConfigPersistor,
) {

    suspend operator fun invoke(workout: Workout): Boolean =
        workout.realmWorkout.isDownloaded(context, wsConfigPersistor.getWSConfig())
}
