/*
 * Creates the notification settings view model with its single dependency, app preferences, which
 * it gets from ScopeLookup.resolve using the scope and the passed parameters.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class SettingsNotificationsViewModelFactory :
    Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * A null or differently typed lookup result makes the cast throw, so construction fails before
     * the view model exists.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        SettingsNotificationsViewModel(
            preferences = ScopeLookup.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences,
        )
}
