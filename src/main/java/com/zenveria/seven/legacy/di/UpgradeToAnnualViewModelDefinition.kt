/*
 * Koin definition for the upgrade-to-annual view model that resolves AppPreferences and
 * ObservePurchaseEventsUseCase from the scope on each call, so the view model receives its
 * purchase-event source instead of creating one.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpgradeToAnnualViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        UpgradeToAnnualViewModel(
            appPreferences = scope.get<AppPreferences>(),
            observePurchaseEventsUseCase = scope.get<ObservePurchaseEventsUseCase>(),
        )
}
