/*
 * Creates the view model that compares friends' stats, handing it the achievements repository that
 * ScopeLookup.resolve returns for the given scope and parameters.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class FriendsCompareStatsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * No other dependency is read, and the cast makes a null or mistyped result throw instead of
     * reaching the view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        FriendsCompareStatsViewModel(
            achievementsRepository = ScopeLookup.resolve(scope, params, AchievementsRepository::class.java, null, null) as AchievementsRepository
        )
}
