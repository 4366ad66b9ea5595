/*
 * Koin definition that builds a new RetentionOfferViewModel on each call, passing the
 * AppPreferences resolved from the scope as its preferences argument.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RetentionOfferViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        RetentionOfferViewModel(preferences = scope.get<AppPreferences>())
}
