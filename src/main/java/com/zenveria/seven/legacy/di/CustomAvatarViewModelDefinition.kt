/*
 * Koin definition for the custom-avatar view model that resolves the Application and
 * AppPreferences from the scope on each call; the Application must therefore be registered in Koin
 * itself.
 */
package com.zenveria.seven.legacy.di

import android.app.Application
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomAvatarViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        CustomAvatarViewModel(
            application = scope.get<Application>(),
            appPreferences = scope.get<AppPreferences>(),
        )
}
