/*
 * Koin definition that builds a new ActivityMovedViewModel on each call, handing it the
 * AppPreferences resolved from the given scope as its prefs argument.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActivityMovedViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        ActivityMovedViewModel(prefs = scope.get<AppPreferences>())
}
