/*
 * Builds an ArenaViewModel for a Koin definition. The arena-details use case is resolved through
 * ExceptionFactory.resolve with the parameters holder. The preferences, the downloaded-workout
 * check and the asset download manager come from scope.get. All four go to the constructor in that
 * order.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewModel
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class ArenaViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        val useCase: GetArenaDetailsUseCase = ExceptionFactory.resolve(scope, parametersHolder, GetArenaDetailsUseCase::class.java, null, null) as GetArenaDetailsUseCase
        val prefs: AppPreferences = scope.get()
        // The check is the IsWorkoutDownloaded type nested in WorkoutDetailsViewModelLegacy, so
        // the scope needs a definition for that nested type itself.
        val isWorkoutDownloaded: WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded = scope.get()
        val assDownloadManager : AssetDownloadManager = scope.get()
        return ArenaViewModel(useCase, prefs, isWorkoutDownloaded, assDownloadManager)
    }
}
