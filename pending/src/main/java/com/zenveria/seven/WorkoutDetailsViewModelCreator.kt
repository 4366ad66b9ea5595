/*
 * Creates a WorkoutDetailsViewModel for Koin by resolving its nineteen constructor dependencies
 * from the given scope, then hands it back as a plain ViewModel. Named arguments keep the mapping
 * explicit, and Kotlin evaluates them in the order written.
 */
package com.zenveria.seven

import androidx.lifecycle.ViewModel

import com.zenveria.seven.ui.screens.workoutdetails.WorkoutDetailsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WorkoutDetailsViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each scope.get() call resolves by the type Kotlin infers from the matching constructor
     * parameter; no qualifier is passed, so parameters that share a type resolve to the same
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return WorkoutDetailsViewModel(
            preferences = scope.get(),
            isWorkoutDownloaded = scope.get(),
            assetDownloadManager = scope.get(),
            workoutManager = scope.get(),
            workoutSessionSevenManager = scope.get(),
            analyticsController = scope.get(),
            workoutStartHandler = scope.get(),
            planWeekDataManager = scope.get(),
            exerciseManager = scope.get(),
            freestylePayWallHandler = scope.get(),
            exerciseShuffler = scope.get(),
            dataChangeManager = scope.get(),
            planManager = scope.get(),
            instructorManager = scope.get(),
            resources = scope.get(),
            vibrator = scope.get(),
            assetDownloadModelManager = scope.get(),
            exerciseAssetHelper = scope.get(),
            workoutAssetHelper = scope.get()
        )
    }
}
