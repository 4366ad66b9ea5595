/*
 * Creates the 30 day challenges view model. The achievements repository comes from
 * ScopeLookup.resolve with the call's parameters. App preferences and the progression use case
 * come from scope.get() by their declared types.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.Workout30DayChallengesViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class Workout30DayChallengesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Arguments are evaluated in the written order, so if the repository lookup or its cast fails,
     * the two later lookups are never attempted.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        Workout30DayChallengesViewModel(
            achievementsRepository = ScopeLookup.resolve(scope, params, AchievementsRepository::class.java, null, null) as AchievementsRepository,
            appPreferences = scope.get(),
            getProgressionUseCase = scope.get(),
        )
}
