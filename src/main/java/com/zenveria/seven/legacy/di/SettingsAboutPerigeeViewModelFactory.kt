/*
 * Supplies a new settings about view model on each call. The scope and parameters are accepted
 * only to fit the factory function shape and are never read.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SettingsAboutPerigeeViewModelFactory :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        SettingsAboutPerigeeViewModel()
}
