/*
 * Builds the workout complete unlocked view model with one dependency, the achievements
 * repository. It looks this up through ScopeLookup.resolve using the scope, the passed parameters
 * and two null arguments.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.ui.screens.workoutcompleteunlocked.WorkoutCompleteUnlockedViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class WorkoutCompleteUnlockedViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * A null or mistyped lookup result makes the cast throw, so no view model is returned.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        WorkoutCompleteUnlockedViewModel(
            achievementsRepository = ScopeLookup.resolve(scope, params, AchievementsRepository::class.java, null, null) as AchievementsRepository,
        )
}
