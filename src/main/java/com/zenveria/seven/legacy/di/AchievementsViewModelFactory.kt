/*
 * Builds an AchievementsViewModel for Koin, filling its two constructor arguments from the scope
 * given to each call.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.achievements.AchievementsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AchievementsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each scope.get() resolves the type of the constructor parameter in its position.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return AchievementsViewModel(scope.get(), scope.get())
    }
}
