/*
 * Builds the workout complete progress view model. The achievements repository comes from
 * ScopeLookup.resolve with the passed parameters. App preferences and the progression use case are
 * taken from scope.get() by type.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class WorkoutCompleteProgressViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Evaluation follows the written order, so the repository is resolved and cast before the
     * other two dependencies are requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        WorkoutCompleteProgressViewModel(
            achievementsRepository = ScopeLookup.resolve(scope, params, AchievementsRepository::class.java, null, null) as AchievementsRepository,
            appPreferences = scope.get(),
            getProgressionUseCase = scope.get()
        )
}
