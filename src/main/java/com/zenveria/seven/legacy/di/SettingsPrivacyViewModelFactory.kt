/*
 * Returns a fresh privacy settings view model on each call. The view model has no constructor
 * dependencies, so neither the scope nor the parameters are used.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsPrivacyViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SettingsPrivacyViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel = SettingsPrivacyViewModel()
}
