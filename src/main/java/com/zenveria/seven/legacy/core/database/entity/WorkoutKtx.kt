@file:JvmName("WorkoutKtx")

package com.zenveria.seven.legacy.core.database.entity

import android.content.Context

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.util.AssetsManager

/**
 * Extension function to check if all exercises in a workout are downloaded.
 * Checks the assets of all exercises.
 */
fun RealmWorkout.isDownloaded(context: Context, wsConfig: WSConfig): Boolean {
    // Same result as all() on an empty list; a workout with no exercises counts as downloaded.
    if (exercises.isEmpty()) return true
    // Assets are checked for the configured instructor model and voice, so changing either can
    // make a finished workout report as not downloaded.
    return exercises.all { exercise ->
        AssetsManager.isExerciseDownloaded(
            context,
            exercise.id,
            wsConfig.instructorModel,
            wsConfig.instructorVoice.getInstructor(context)
        )
    }
}

/**
 * Check if this workout is currently being downloaded.
 * Checks if workout is not downloaded and something is downloading
 */
fun RealmWorkout.isDownloading(
    context: Context,
    appPreferences: AppPreferences,
    assetDownloadManager: AssetDownloadManager
): Boolean {
    // True means some download is running and this workout is incomplete, not that this workout is
    // the one downloading. The asset check runs only while a download is active.
    return assetDownloadManager.isDownloadInProgress() && 
           !isDownloaded(context, appPreferences.getWSConfig())
}
