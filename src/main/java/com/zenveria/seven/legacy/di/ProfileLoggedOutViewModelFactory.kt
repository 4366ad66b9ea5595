/*
 * Builds a ProfileLoggedOutViewModel from three dependencies. AppPreferences comes through
 * ExceptionFactory.resolve with the parameters holder, then the achievements repository and the
 * progression use case come from scope.get. They are passed to the constructor in that order.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.ObserveProgressionUseCase
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileLoggedOutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class ProfileLoggedOutViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel {
        // A null or wrongly typed result from resolve makes this cast throw before the repository
        // is looked up.
        val prefs: AppPreferences = ExceptionFactory.resolve(scope, parametersHolder, AppPreferences::class.java, null, null) as AppPreferences
        val ar = scope.get<AchievementsRepository>()
        val opuc = scope.get<ObserveProgressionUseCase>()
        return ProfileLoggedOutViewModel(prefs, ar, opuc)
    }
}
