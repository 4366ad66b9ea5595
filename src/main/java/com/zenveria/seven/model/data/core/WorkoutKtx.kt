/*
 * Adds Workout extension checks for whether exercise assets are on the device. isDownloaded asks
 * AssetsManager about each exercise for the configured instructor model and voice. isDownloading
 * combines the download manager's in-progress flag with that check, reading the config from
 * AppPreferences.
 */
@file:JvmName("WorkoutKtx")

package com.zenveria.seven.model.data.core

import android.content.Context

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.util.AssetsManager

import java.util.Objects

fun Workout.isDownloaded(context: Context, wsConfig: WSConfig): Boolean {
    // A workout with no exercises has nothing to fetch, so it counts as downloaded.
    if (Objects.nonNull(exercises) && exercises.isEmpty()) {
        return true
    }
    exercises.forEach {
        val isExerciseAssetsAvailable = AssetsManager.isExerciseDownloaded(
            context,
            it.id,
            wsConfig.instructorModel,
            wsConfig.instructorVoice.getInstructor(context)
        )
        if (!isExerciseAssetsAvailable) {
            // Stops at the first exercise without assets, so the rest are not checked.
            return false
        }
    }
    return true
}

fun Workout.isDownloading(
    context: Context,
    appPreferences: AppPreferences,
    assetDownloadManager: AssetDownloadManager,
): Boolean {
    // isDownloadInProgress takes no workout, so any running download combined with missing assets
    // for this workout reports true.
    return assetDownloadManager.isDownloadInProgress() && !isDownloaded(context, appPreferences.getWSConfig())
}
